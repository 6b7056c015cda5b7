#!/bin/bash
# Android side of the build, run by Maven before compiling: AAR classes onto the class paths,
# R.java and the resources apk from Debian's aapt, the shipped databases from their SQL text,
# and Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v sqlite3 >/dev/null || ! command -v unzip >/dev/null || [ ! -f $FW ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res sqlite3 unzip >/dev/null
fi
rm -rf $T/aar-x $T/gen $T/assets
mkdir -p $T/aar-x $T/classes $T/test-classes/com/android/tools $T/gen $T/assets
RES=() PKGS=()
for a in $T/aars/all/*.aar; do
  n=$(basename "$a" .aar) d=$T/aar-x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  dest=$T/classes; [ -f "$T/aars/main/$n.aar" ] || dest=$T/test-classes
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $dest
  [ "$dest" = $T/classes ] || continue
  [ -d "$d/res" ] && PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -d "$d/res" ]; then
    # Two forms Debian's aapt rejects, rewritten to what they mean: a format on an android: attr
    # inside declare-styleable, and a layout @id naming an id declared further down.
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    find "$d/res" -path '*layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    RES+=(-S "$d/res")
  fi
done
cp -r src/main/assets/. $T/assets/
for db in src/main/db/*.sql; do
  sqlite3 "$T/assets/$(basename "$db" .sql).db" < "$db"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW -S src/main/res "${RES[@]}" \
  -A $T/assets --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -J $T/gen -F $T/resources.ap_
# The backend stand-in's names point at this machine, and its TLS certificate is trusted.
echo "127.0.0.1 www.vakitler.example www.vakit-service.example quran.example www.audio.example www.audio-links.example updates.example adserver.example localhost" > $T/hosts
if [ ! -f $T/stub-trust.p12 ]; then
  keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=updates.example \
    -ext SAN=dns:updates.example,dns:adserver.example -keystore $T/stub-tls.p12 -storetype PKCS12 -storepass changeit
  keytool -exportcert -alias standin -keystore $T/stub-tls.p12 -storepass changeit -file $T/stub.cer
  keytool -importcert -noprompt -alias standin -file $T/stub.cer -keystore $T/stub-trust.p12 -storetype PKCS12 -storepass changeit
fi
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.midenex.morninja
PROPS
