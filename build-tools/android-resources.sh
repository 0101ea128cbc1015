#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin), after maven-dependency-plugin has
# copied every AAR: compile-scope ones into target/aars/, test-scope ones into
# target/test-aars/.
#  1. unzips each AAR next to itself (target/aars/<name>/) and copies its classes
#     (classes.jar and libs/*.jar) into target/classes (compile-scope AARs) or
#     target/test-classes (test-scope AARs), so both class paths have them;
#  2. runs aapt v1 over src/main/res plus every AAR's res/ (and assets/) to produce
#     R.java for the app package and for every AAR package (final int ids) and
#     the packaged resources (binary manifest + resources.arsc + res/ + assets);
#  3. writes com/android/tools/test_config.properties on the test class path,
#     which tells Robolectric where the manifest and the resources apk are.
# Usage: android-resources.sh <project basedir> <project build directory>
set -euo pipefail

BASEDIR=$(cd "$1" && pwd)
TARGET=$2
mkdir -p "$TARGET"
TARGET=$(cd "$TARGET" && pwd)

AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
RES=$BASEDIR/src/main/res
ASSETS=$BASEDIR/src/main/assets
GEN=$TARGET/generated-sources/r
OUT=$TARGET/android
APK=$OUT/resources.ap_

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install -y unzip" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

# --- 1. AAR classes -----------------------------------------------------------
unpack_classes() { # <dir holding *.aar files> <class output dir>
  local file aar jar
  mkdir -p "$2"
  for file in "$1"/*.aar; do
    [ -f "$file" ] || continue
    aar=${file%.aar}/
    rm -rf "$aar"
    unzip -qo "$file" -d "$aar"
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
  done
  return 0
}
unpack_classes "$TARGET/aars" "$TARGET/classes"
unpack_classes "$TARGET/test-aars" "$TARGET/test-classes"

# --- 2. aapt ------------------------------------------------------------------
# -S order matters: the first directory wins, so the app's res comes first.
res_args=(-S "$RES")
asset_args=()
[ -d "$ASSETS" ] && asset_args=(-A "$ASSETS")
packages=()
for aar in "$TARGET"/aars/*/; do
  [ -d "$aar" ] || continue
  if [ -d "${aar}res" ] && [ -n "$(ls -A "${aar}res")" ]; then
    res_args+=(-S "${aar}res")
  fi
  if [ -d "${aar}assets" ] && [ -n "$(ls -A "${aar}assets")" ]; then
    asset_args+=(-A "${aar}assets")
  fi
  pkg=$(tr '\n' ' ' < "${aar}AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra_args=()
if [ ${#packages[@]} -gt 0 ]; then
  extra_args=(--extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)")
fi

rm -rf "$GEN" "$OUT"
mkdir -p "$GEN" "$OUT"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$GEN" "${extra_args[@]}" \
  -F "$APK"

# --- 3. Robolectric's build-system API file -----------------------------------
# Robolectric 4.18.1 (DefaultManifestFactory) reads only android_merged_manifest,
# android_resource_apk and android_custom_package from this file; the apk is the
# one that matters (its binary manifest, resources.arsc and assets/ are used).
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
EOF
