#!/usr/bin/env bash
# Build step (generate-sources): puts the classes of the AARs that Maven resolved on the class paths,
# runs Debian's aapt once over the app's res/ and the AARs' res/ to make R and the resource apk that
# Robolectric reads, and makes the backend stand-in's TLS key and trust store for the code's host names.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/aars" "$t/generated-sources/r"
main=$(cat "$t/aar-main.txt" 2>/dev/null || true)
test=$(cat "$t/aar-test.txt" 2>/dev/null || true)
res=() pkgs=()
unpack() { # aar, class dir
  local aar=$1 out=$2 d
  d="$t/aars/$(basename "$aar" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -x 'META-INF/*' -d "$out" >/dev/null 2>&1 || true
  done
  if [ "$out" = "$t/classes" ]; then
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  return 0
}
IFS=: read -ra mains <<< "$main"
for a in "${mains[@]}"; do [ -n "$a" ] && unpack "$a" "$t/classes"; done
IFS=: read -ra tests <<< "$test"
for a in "${tests[@]}"; do
  [ -n "$a" ] && [[ ":$main:" != *":$a:"* ]] && unpack "$a" "$t/test-classes"
done
extra=$(printf '%s\n' "${pkgs[@]}" com.module.uiframe com.module.tools tech.renlefen.mgp | grep -v '^$' | sort -u | paste -sd: -)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.ralrorex.dingding
P
if [ ! -f "$t/stub-trust.p12" ] || [ "$base/build/hosts" -nt "$t/stub-trust.p12" ]; then
  rm -f "$t/stub-key.p12" "$t/stub-trust.p12" "$t/stub.cer"
  san=$(awk '{print "dns:" $2}' "$base/build/hosts" | paste -sd, -)
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub \
    -ext "SAN=$san" -storetype PKCS12 -keystore "$t/stub-key.p12" -storepass changeit -keypass changeit >/dev/null 2>&1
  keytool -exportcert -alias stub -keystore "$t/stub-key.p12" -storepass changeit -file "$t/stub.cer" >/dev/null 2>&1
  keytool -importcert -noprompt -alias stub -file "$t/stub.cer" -storetype PKCS12 \
    -keystore "$t/stub-trust.p12" -storepass changeit >/dev/null 2>&1
fi
