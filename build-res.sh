#!/bin/bash
# Turns the AARs that Maven copied into target/aars into classes and resources, then runs
# Debian's aapt on the app's and their resources to write every R and target/resources.ap_.
# It also makes the stand-in portal's certificate, the trust store and the hosts file the tests use.
set -euo pipefail
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/aar $T/generated-sources/r
res_args=() pkgs=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -d "$dir" ]; then
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes -x 'META-INF/*'
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}:com.google.android.vending.expansion.downloader")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res -S stubs/res "${res_args[@]}" \
 --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.sw.advantage
PROPS
# The stand-in portal answers for www.portal.example on this machine.
echo "127.0.0.1 www.portal.example" > $T/hosts
if [ ! -f $T/truststore.jks ]; then
    openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj "/CN=www.portal.example" \
        -addext "subjectAltName=DNS:www.portal.example" -keyout $T/portal-key.pem -out $T/portal-cert.pem 2>/dev/null
    keytool -importcert -noprompt -alias portal -file $T/portal-cert.pem -keystore $T/truststore.jks -storepass changeit >/dev/null
fi
