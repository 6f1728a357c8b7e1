#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, resources for aapt), then packages
# the app's and the libraries' resources with Debian's aapt and writes R.java and Robolectric's
# test_config.properties. Called by the pom in the initialize phase with the target folder.
set -euo pipefail
t=$1; fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/aar-classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=(); pkgs=()
for f in "$t"/aar/*.aar; do
  d="${f%.aar}"
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; (cd "$d" && jar xf "$f")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$t/aar-classes" && jar xf "$j"); done
  fi
  # aapt (v1) reads <item type="id"> where newer libraries write <id>
  if [ -d "$d/res" ]; then
    [ -f "$d/res/values/values.xml" ] && sed -i -e 's/<id name=/<item type="id" name=/' -e '/android:lStar/d' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/' "$d/res/values/values.xml"
    res+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && [ -d "$d/res" ] && pkgs+=("$p")
done
# test-only AARs (androidx.test, compose ui-test): their classes go onto the test class path
for f in "$t"/test-aar/*.aar; do
  [ -f "$t/aar/$(basename "$f")" ] && continue
  (cd "$t/test-classes" && unzip -p "$f" classes.jar > "$t/test-aar.jar" && jar xf "$t/test-aar.jar")
done
rm -f "$t"/aar-classes/META-INF/*.SF "$t"/aar-classes/META-INF/*.RSA "$t"/aar-classes/META-INF/*.DSA
# target/classes starts from the libraries' classes alone each build (the pom empties it first)
cp -r "$t/aar-classes/." "$t/classes/"
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I "$fw" -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" --non-constant-id
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.aldenex.tv.remote.smart.tv.remotecontrol
P
