/*
 * Holds one row of the mantra list. Both fields are set once at construction and are read only
 * through package-private getters, so code outside this package cannot read them.
 */
package com.selralio.bhajan.aarti.chalisa.ui.mantra;

/**
 * One mantra card: its index, which selects the audio asset, and the mantra's name.
 */
public class MantraCardModel {


    private int position;
    private String name;


    MantraCardModel(int position, String name) {
        this.position = position;
        this.name = name;
    }

    int getPosition() {
        return position;
    }

    String getName() {
        return name;
    }
}
