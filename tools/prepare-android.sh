#!/usr/bin/env bash
# Puts the AARs that Maven copied to target/aar on the class path (unpacked into
# target/classes) and makes R for the app, its library packages and each AAR with
# Debian's aapt. Writes Robolectric's test_config.properties. Run by Maven.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
target=$top/target
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/aar-unpacked"

# Packages of this tree that use their own R.
packages=(xin.jmspace.coworking cn.lanlarex.businessbase cn.lanlarex.company cn.lanlarex.lease
  cn.lanlarex.map cn.lanlarex.opendoor com.brarevio.loginpersonal com.brarevio.sociality
  com.brarevio.infoflow com.brarevio.orderbase com.example.jmpersonal com.brarevio.chat io.rong.imkit)

res_args=()
for aar in "$target"/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$target/aar-unpacked/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
  done
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=xin.jmspace.coworking
PROPS
