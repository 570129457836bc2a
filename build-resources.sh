#!/usr/bin/env bash
# Run by the Maven build (generate-sources): unpacks the AARs that maven-dependency-plugin
# copied to target/aars, puts their classes on the class path, runs Debian's aapt on the
# app's and the AARs' resources (R classes and the resource package) and tells Robolectric
# where the manifest and the resource package are.
set -euo pipefail
root=$PWD
target=$root/target
mkdir -p "$target/classes/com/android/tools" "$target/generated-sources/r"
res_args=(-S "$root/src/main/res")
packages=()
for aar in "$target"/aars/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
    done
    [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -A "$root/src/main/assets" \
    -J "$target/generated-sources/r" -F "$target/app.ap_" \
    -I /usr/share/android-framework-res/framework-res.apk
cat > "$target/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=veldara.mastergunsmodformcpe
EOF
