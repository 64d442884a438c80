#!/usr/bin/env bash
# Run by Maven (generate-sources) from the project root, after the AARs were copied to target/aar-files
# and ASM to target/tools. It
# 1. unpacks each AAR to target/aar/<name> and its classes.jar (and libs/*.jar) into target/classes;
# 2. renames the old android.support names that some libraries still use (scripts/Jetify.java);
# 3. links the resources with aapt into target/app.apk and writes R for the app and for every
#    library package that has resources into target/generated-sources/r;
# 4. writes Robolectric's com/android/tools/test_config.properties into target/test-classes.
set -euo pipefail
FW=/usr/share/android-framework-res/framework-res.apk
T=$PWD/target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

res=() pkgs=()
for f in "$T"/aar-files/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then
    # Newer AARs use two forms that aapt 1 rejects: <id name=.../> and a format on an android: attr.
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name=#<item type="id" name=#g' -e 's#</id>#</item>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done

java -cp "$T/tools/asm.jar:$T/tools/asm-commons.jar" scripts/Jetify.java "$T/classes"

# The SDK's Java package has 139 characters; aapt 1 handles at most 127 (the width of a package name
# in resources.arsc). So the app runs, as a host app would, under a package of its own: a copy of the
# manifest whose package is cut to 127 characters and whose relative class names are made absolute.
# aapt links that copy, so the resource table holds the package that the app runs under, Robolectric
# reads the same copy, and the app's R is written in the SDK's Java package (--custom-package).
pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n 1)
sed -e "s/package=\"$pkg\"/package=\"${pkg:0:127}\"/" -e "s/android:name=\"\./android:name=\"$pkg./" \
  src/main/AndroidManifest.xml > "$T/AndroidManifest.xml"
app=()
if [ -d src/main/res ]; then app+=(-S src/main/res); fi
if [ -d src/main/assets ]; then app+=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay --no-version-vectors -I "$FW" \
  -M "$T/AndroidManifest.xml" --custom-package "$pkg" \
  "${app[@]}" "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/app.apk"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$T/AndroidManifest.xml
android_resource_apk=$T/app.apk
android_merged_assets=$PWD/src/main/assets
PROPS
