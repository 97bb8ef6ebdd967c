#!/usr/bin/env bash
# Android build step run by Maven (exec-maven-plugin, phase generate-sources):
#   android-res.sh <basedir> <build dir>
# Expects every AAR (.aar files, transitive ones too) copied by maven-dependency-plugin into <build dir>/aar.
#  1. unzips each AAR into target/aar-unpacked/<name>/ and its classes.jar (and libs/*.jar) into
#     target/classes, so that javac and surefire see the library classes;
#  2. runs Debian's aapt (v1) over src/main/res + the AARs' res: R.java for the app and for every AAR
#     with a non-empty R.txt (android.support.v7.appcompat.R, android.support.design.R, ...), and the
#     compiled resources apk target/resources.ap_ (resources.arsc + binary XML + manifest + assets);
#  3. writes com/android/tools/test_config.properties, which tells Robolectric (binary resources mode)
#     where the merged manifest and the resources apk are and which package R belongs to.
set -euo pipefail

BASEDIR=$(cd "$1" && pwd)
TARGET=$(mkdir -p "$2" && cd "$2" && pwd)
AAR_DIR=$TARGET/aar
UNPACKED=$TARGET/aar-unpacked
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
RES=$BASEDIR/src/main/res
ASSETS=$BASEDIR/src/main/assets
CLASSES=$TARGET/classes
GEN=$TARGET/generated-sources/r
APK=$TARGET/resources.ap_
TEST_CONFIG_DIR=$TARGET/generated-test-resources/android/com/android/tools

for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "android-res.sh: '$tool' not found; run .ci/run (it installs aapt and android-framework-res)" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing; run .ci/run (it installs aapt and android-framework-res)" >&2; exit 1; }

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }

APP_PACKAGE=$(manifest_package "$MANIFEST")
[ -n "$APP_PACKAGE" ] || { echo "android-res.sh: no package= in $MANIFEST" >&2; exit 1; }

# 1. unzip every AAR (sorted: reproducible order); library classes -> target/classes
AARS=()
mkdir -p "$CLASSES" "$UNPACKED"
while IFS= read -r file; do
  aar=$UNPACKED/$(basename "$file" .aar)
  if [ ! -f "$aar/.done" ] || [ "$file" -nt "$aar/.done" ]; then
    rm -rf "$aar" && mkdir -p "$aar"
    unzip -qo "$file" -d "$aar"
    touch "$aar/.done"
  fi
  for jar in "$aar/classes.jar" "$aar"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$CLASSES"; fi
  done
  AARS+=("$aar")
done < <(find "$AAR_DIR" -maxdepth 1 -name '*.aar' 2>/dev/null | LC_ALL=C sort)
rm -f "$CLASSES/META-INF/MANIFEST.MF"   # the libraries' jar manifests are not ours

# 2. aapt: app res first (it wins), then every AAR that has resources, as auto-added overlays.
#    Every AAR with a non-empty R.txt gets its own R class (--extra-packages), as AGP does: its code
#    reads <its package>.R (e.g. android.support.v7.appcompat.R.styleable), with the app's ids.
RES_ARGS=()
if [ -d "$RES" ]; then RES_ARGS+=(-S "$RES"); fi
EXTRA_PACKAGES=()
for aar in "${AARS[@]}"; do
  if [ -d "$aar/res" ] && [ -n "$(find "$aar/res" -type f -print -quit)" ]; then
    RES_ARGS+=(-S "$aar/res")
  fi
  if [ -s "$aar/R.txt" ]; then
    pkg=$(manifest_package "$aar/AndroidManifest.xml")
    if [ "$pkg" != "$APP_PACKAGE" ]; then EXTRA_PACKAGES+=("$pkg"); fi
  fi
done
ASSET_ARGS=()
if [ -d "$ASSETS" ]; then ASSET_ARGS+=(-A "$ASSETS"); fi
for aar in "${AARS[@]}"; do
  if [ -d "$aar/assets" ] && [ -n "$(find "$aar/assets" -type f -print -quit)" ]; then ASSET_ARGS+=(-A "$aar/assets"); fi
done
EXTRA_ARGS=()
if [ ${#EXTRA_PACKAGES[@]} -gt 0 ]; then
  EXTRA_ARGS+=(--extra-packages "$(printf '%s\n' "${EXTRA_PACKAGES[@]}" | LC_ALL=C sort -u | paste -sd: -)")
fi

rm -rf "$GEN" && mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" "${EXTRA_ARGS[@]}" \
  -J "$GEN" \
  -F "$APK"
# The app's Manifest class (its permission names) is part of the source tree.
rm -f "$GEN/${APP_PACKAGE//.//}/Manifest.java"

# 3. Robolectric build-system API (the file AGP writes for unitTests.includeAndroidResources).
#    The app manifest stands in for the merged manifest (support 28 AAR manifests add nothing needed).
mkdir -p "$TEST_CONFIG_DIR"
cat > "$TEST_CONFIG_DIR/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
EOF

echo "android-res.sh: ${#AARS[@]} AARs, $(( ${#RES_ARGS[@]} / 2 )) res dirs, R.java for $APP_PACKAGE and $(find "$GEN" -name R.java | wc -l | awk '{print $1-1}') library packages, $APK"
