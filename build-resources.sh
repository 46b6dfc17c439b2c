#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar onto the class path and makes R and the
# resource APK (target/app.apk, read by Robolectric) with Debian's aapt.
set -e
mkdir -p target/classes target/r
res=""
for aar in target/aar/*.aar; do
	dir=${aar%.aar}
	unzip -qo "$aar" -d "$dir"
	[ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes -x 'META-INF/*'
	[ -d "$dir/res" ] && res="$res -S $dir/res"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
	-I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
	-J target/r --extra-packages android.support.v7.recyclerview -F target/app.apk
