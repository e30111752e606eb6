#!/bin/sh
# Puts the classes of the AAR libraries (given as one path list) into target/classes, and links the
# app's res with theirs through aapt into the R classes and target/app.apk that Robolectric loads.
set -e
out=target/aar
rm -rf "$out" target/r && mkdir -p "$out" target/r target/classes
res="-S src/main/res"
pkgs="com.bytedance.android.libui"
n=0
for aar in $(echo "$1" | tr ':' ' '); do
  n=$((n + 1)); dir="$out/$n"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d target/classes
  done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -exec sed -i 's/<id name=\("[^"]*"\)[^>]*\/>/<item type="id" name=\1\/>/g' {} +
    res="$res -S $dir/res"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -n "$pkg" ] && [ -f "$dir/classes.jar" ] && unzip -p "$dir/classes.jar" | grep -aq "$(echo "$pkg" | tr . /)/R\\$"; then
    pkgs="$pkgs:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res \
  -I /usr/share/android-framework-res/framework-res.apk -J target/r -F target/app.apk --extra-packages "$pkgs"
javac -nowarn -d target/classes $(find target/r -name R.java)
