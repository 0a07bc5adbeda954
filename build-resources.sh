#!/usr/bin/env bash
# Run by Maven in generate-sources, after the AARs are copied to target/aars: unpacks each AAR, puts
# its classes in target/classes and makes the resource package and the R classes with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
res=()
packages=()
mkdir -p target/classes target/r target/aar
for aar in target/aars/*.aar; do
    dir=target/aar/$(basename "$aar" .aar)
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d target/classes; fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F target/haveitmade.ap_ -J target/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The committed R.java files of the app and of androidx.recyclerview are the R classes.
rm -f target/r/com/zenrobex/android/haveitmade/R.java target/r/androidx/recyclerview/R.java
