#!/usr/bin/env bash
# Run by Maven at generate-sources: puts the classes of the AARs that Maven copied into target/aar
# on the class path, makes R with Debian's aapt for the app and each library package, and tells
# Robolectric where the manifest and the compiled resources are.
set -eu
cd "$(dirname "$0")/target"
for scope in main test; do
  out=classes; [ "$scope" = test ] && out=test-classes
  mkdir -p "$out"
  for aar in aar/$scope/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qo "$jar" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]
    done
  done
done
res=() packages=()
for dir in aar/main/*/; do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
mkdir -p test-classes/com/android/tools
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_resource_apk=$PWD/resources.ap_
android_custom_package=in.raldaza.dimagseEleven
PROPS
