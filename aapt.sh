#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin): unpacks the aars that the dependency plugin copied,
# puts their classes beside the compiled ones, and has Debian's aapt make R and the resource apk
# from the app's res and each aar's res. Writes Robolectric's test_config.properties.
set -euo pipefail
t=target
res=() pkgs=()
for kind in main test; do
    classes=$t/classes; [ $kind = test ] && classes=$t/test-classes
    mkdir -p "$classes"
    for aar in "$t/aars/$kind"/*.aar; do
        dir=${aar%.aar}
        rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
        [ $kind = main ] || continue
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    done
done
mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=in.velrito.workplacecivility
PROPS
