#!/usr/bin/env bash
# Makes what runs need to reach the content-server stand-in (stubs/host/.../ContentServer): a key
# pair for content.example and images.example (server.p12), a trust store holding only its
# certificate (truststore.p12), and a hosts file naming both hosts. Surefire's argLine points the
# JVM at the last two (-Djavax.net.ssl.trustStore, -Djdk.net.hosts.file). Made once per target/.
set -euo pipefail
dir="$1/contentserver"
pass=contentserver
mkdir -p "$dir"
if [ ! -f "$dir/truststore.p12" ]; then
  rm -f "$dir/server.p12" "$dir/server.crt"
  keytool -genkeypair -alias contentserver -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=content.example" -ext "SAN=dns:content.example,dns:images.example" \
    -keystore "$dir/server.p12" -storetype PKCS12 -storepass "$pass" -keypass "$pass" 2>/dev/null
  keytool -exportcert -alias contentserver -keystore "$dir/server.p12" -storepass "$pass" \
    -file "$dir/server.crt" 2>/dev/null
  keytool -importcert -noprompt -alias contentserver -file "$dir/server.crt" \
    -keystore "$dir/truststore.p12" -storetype PKCS12 -storepass "$pass" 2>/dev/null
fi
if [ ! -f "$dir/hosts" ]; then
  # The server listens on port 443 of a loopback address picked here, one per work tree, so that
  # test runs of several work trees on one machine do not contend for the same address and port.
  addr="127.$((RANDOM % 250 + 1)).$((RANDOM % 250 + 1)).$((RANDOM % 250 + 1))"
  printf '%s content.example images.example\n127.0.0.1 localhost\n' "$addr" > "$dir/hosts"
fi
