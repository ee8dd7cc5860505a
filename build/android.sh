#!/bin/bash
# Build step for the Android parts Maven does not know: puts each AAR's classes on the class path
# (unpacked into target/classes), makes R and the resource package with Debian's aapt, and tells
# Robolectric where the manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
RES_ARGS=()
PACKAGES=()
for f in $T/aar-files/*.aar; do
    d=$T/aar/$(basename "$f" .aar)/
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then mkdir -p "$d" && (cd "$d" && jar xf "$OLDPWD/$f"); fi
    for jar in "$d"classes.jar "$d"libs/*.jar; do
        if [ -f "$jar" ]; then (cd $T/classes && jar xf "../../$jar"); fi
    done
    # androidx.core (PermissionsDispatcher's need) repeats support-compat's attributes: classes only
    if [[ "$d" != $T/aar/androidx.* ]] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        RES_ARGS+=(-S "$d/res")
        PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
rm -rf $T/classes/META-INF/*.version
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
    --extra-packages "$EXTRA" -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.lanmetro.prophet
PROPS
