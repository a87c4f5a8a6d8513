#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar into target/classes and compiles the
# resources with Debian's aapt into target/resources.ap_, plus the libraries' R classes.
set -e
t=target
rm -rf $t/res $t/r $t/lstar
mkdir -p $t/classes $t/res $t/r $t/lstar/res/values
res="" pkgs=""
for aar in $t/aar/*.aar; do
    d=$t/res/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*'
    if [ -d "$d/res" ]; then
        find "$d/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res="$res -S $d/res"
    fi
    if [ -s "$d/R.txt" ]; then
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
    fi
done
# Build-time stand-in for android:attr/lStar (API 31), which Debian's framework-res lacks.
printf '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n' \
    > $t/lstar/AndroidManifest.xml
printf '<resources>\n<attr name="lStar" format="float"/>\n<public type="attr" name="lStar" id="0x01010647"/>\n</resources>\n' \
    > $t/lstar/res/values/public.xml
aapt package -f -x -M $t/lstar/AndroidManifest.xml -S $t/lstar/res \
    -I /usr/share/android-framework-res/framework-res.apk -F $t/lstar.apk
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -I $t/lstar.apk \
    --extra-packages "${pkgs#:}" -J $t/r -F $t/resources.ap_
rm $t/r/com/veltafen/periodicpro/R.java
javac -nowarn -d $t/classes $(find $t/r -name R.java)
