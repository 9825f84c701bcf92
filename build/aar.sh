#!/bin/sh
# Unpacks the AARs that copy-dependencies left in target/aar (main ones into target/classes,
# test-only ones into target/test-classes) and runs aapt over the app's and the libraries' resources.
set -e
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar/x
mkdir -p $T/aar/x $T/classes $T/test-classes $T/generated-sources/r
RES=""
PKGS=""
for a in $T/aar/all/*.aar; do
    n=$(basename "$a" .aar)
    d=$T/aar/x/$n
    unzip -qo "$a" -d "$d"
    out=$T/test-classes
    if [ -f "$T/aar/main/$n.aar" ]; then
        out=$T/classes
        if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES="$RES -S $d/res"; fi
        if [ -s "$d/R.txt" ]; then
            p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
            if [ "$p" != androidx.core ]; then PKGS="$PKGS:$p"; fi
        fi
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d $out; fi
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
    -I $FRAMEWORK --extra-packages "${PKGS#:}" -J $T/generated-sources/r -F $T/resources.ap_
