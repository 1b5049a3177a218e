/*
 * Holds one home card: its index in the card list, which HomeFragment switches on to pick the
 * fragment to open, and the asset path of its image.
 */
package com.selralio.bhajan.aarti.chalisa.ui.home;

public class HomeCardModel {


    private int position;
    private String image;


    HomeCardModel(int  position, String image) {
        this.position = position;
        this.image = image;
    }

    int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;


    }

    String getImage() {
        return image;
    }

    void setImage(String image) {
        this.image = image;
    }
}
