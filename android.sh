#!/usr/bin/env bash
# Run by Maven in generate-sources, after maven-dependency-plugin has copied the AARs into
# target/aar: puts their classes on the class paths, and has aapt write R for the app and each
# AAR with resources, and the resource apk that Robolectric reads.
set -euo pipefail
top=$PWD
t=$top/target
res=()
pkgs=()
for aar in "$t"/aar/main/*.aar "$t"/aar/test/*.aar; do
  d=$t/aar/x/$(basename "$aar" .aar)
  mkdir -p "$d"
  (cd "$d" && jar xf "$aar")
  out=$t/classes
  [[ $aar == */test/* ]] && out=$t/test-classes
  mkdir -p "$out"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$out" && jar xf "$j"); fi
  done
  if [[ $aar == */main/* && -s $d/R.txt ]]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
    if [ -d "$d/res" ]; then
      # aapt v1 knows no aapt2 shorthand <id name="x"/>
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
      res+=(-S "$d/res")
    fi
  fi
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<END
android_resource_apk=$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.selralio.bhajan.aarti.chalisa
END
