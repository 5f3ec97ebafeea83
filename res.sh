#!/bin/sh
# Resource step of the build: unpacks the AARs that Maven listed in target/aars.txt, puts their
# classes into target/classes, and runs Debian's aapt over src/main/res and every AAR's res to
# make R (target/r) and the resource apk that Robolectric reads (target/app.apk).
set -e
cd "$(dirname "$0")"
fw=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f $fw ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip
fi
rm -rf target/aar target/r
mkdir -p target/aar target/r target/classes
res=""
pkgs=""
i=0
for aar in $(tr ':' ' ' < target/aars.txt); do
    i=$((i + 1))
    d=target/aar/$i
    unzip -q -o "$aar" -d $d
    [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d target/classes
    for jar in $d/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d target/classes
    done
    if [ -n "$(ls -A $d/res 2>/dev/null)" ]; then
        # Old aapt rejects <id name="..."/> in values.
        find $d/res -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' {} +
        res="$res -S $d/res"
    fi
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -n 1)"
done
aapt package -f -m --non-constant-id --auto-add-overlay -M src/main/AndroidManifest.xml \
    -S src/main/res $res -A src/main/assets -I $fw -J target/r --extra-packages "${pkgs#:}" \
    -F target/app.apk
