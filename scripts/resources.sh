#!/usr/bin/env bash
# Builds the app's Android resources with Debian's aapt (v1, API 29 framework):
# the R classes for the app, for each AAR's package and for the other packages whose R the code
# names, the resources apk, and the test_config.properties that Robolectric reads.
# Usage: resources.sh <project dir> <build dir>
set -euo pipefail
base=$1
target=$2
aars=$target/aars
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r

# Each AAR (copied by maven-dependency-plugin to aar-files) is unpacked once; its classes.jar and
# libs/*.jar join the class path through the main or the test output.
mkdir -p "$aars" "$target/classes" "$target/test-classes"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$aars/$name
  out=$target/classes
  case $name in *.monitor|*.espresso-idling-resource) out=$target/test-classes ;; esac
  # unpacked once; its classes again whenever the output lost them
  [ -d "$dir" ] && [ -f "$out/.aar-$name" ] && continue
  [ -d "$dir" ] || { mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"; }
  touch "$out/.aar-$name"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' -d "$out"
  done
done

# aapt v1 refuses a few things in the AARs' resources: a format given to a framework attribute,
# forward @id/ references, and ids written as <id name="..."/>.
for values in "$aars"/*/res/values/values.xml; do
  [ -f "${values%/res/values/values.xml}/patched" ] && continue
  sed -i -E 's#<attr format="[^"]*" name="(android:[^"]*)"/>#<attr name="\1"/>#g;
             s#<attr name="(android:[^"]*)" format="[^"]*"/>#<attr name="\1"/>#g;
             s#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' "$values"
  case $values in
    */com.google.android.material.material/res/*)
      sed -i 's#<resources[^>]*>#&\n    <item name="material_timepicker_ok_button" type="id"/>\n    <item name="material_clock_period_am_button" type="id"/>#' "$values" ;;
  esac
  touch "${values%/res/values/values.xml}/patched"
done

res_args=(-S "$base/src/main/res")
packages=()
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && packages+=("$p")
  fi
done
# R classes of other packages that the code names
packages+=(org.koin.android company.tap.gosellapi com.checkout.android_sdk com.peldalio.sdk.android)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

rm -rf "$gen" "$target/assets"
mkdir -p "$gen" "$target/assets"
# The assets: the app's own, and the time-zone rules of the ThreeTen backport.
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$target/assets/"
unzip -q -o "$target/aar-files/threetenbp.jar" 'org/threeten/bp/TZDB.dat' -d "$target/assets"
asset_args=(-A "$target/assets")
# Robolectric's native graphics take the first "fonts/" folder on the class path; the app's own
# package "fonts" would shadow the one in its jar, so the test output carries the fonts first.
if [ ! -d "$target/test-classes/fonts" ]; then
  unzip -q -o "$target/aar-files/nativeruntime-dist-compat.jar" 'fonts/*' -d "$target/test-classes"
fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$extra" -F "$target/resources.apk"

app_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
config=$target/test-classes/com/android/tools
mkdir -p "$config"
{
  echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$target/resources.apk"
  echo "android_merged_assets=$target/assets"
  echo "android_custom_package=$app_package"
} > "$config/test_config.properties"
