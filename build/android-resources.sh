#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of the Android libraries (AARs that
# maven-dependency-plugin copies into target/aar/) on the class path, compiles
# the resources with Debian's aapt (R.java for the app and each library, and the resource
# package Robolectric loads) and writes Robolectric's test_config.properties.
set -euo pipefail
target="$1"
aar="$target/aar"
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args=(-S src/main/res)
packages=()
for file in "$aar"/*.aar; do
  dir="${file%.aar}"
  rm -rf "$dir" && unzip -qo "$file" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
  # Kotlin finds the top-level functions of a library (the -ktx extensions) through its .kotlin_module.
  [ -f "$dir/classes.jar" ] && { unzip -qo "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true; }
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'; done
  # The support library is here only for the classes arouter-api calls; its resources are
  # androidx.core's under the old package (what Jetifier maps), so they are left out.
  grep -q 'package="android.support' "$dir/AndroidManifest.xml" && continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # Newer AARs are built for aapt2: write their <id name=".."/> the aapt 1 way, and drop the
    # android:lStar attribute, which the API 29 framework-res lacks.
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e '/<item name="android:lStar"/d' -e '/<attr name="android:lStar"/d' -e 's#<public name="lStar"[^>]*/>##' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  ${extra:+--extra-packages "$extra"} \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.elsazo.luckyomp
PROPS
