#!/usr/bin/env bash
# Makes the replacement server's certificate (for every host name in stubs/hosts) and a trust store
# holding it, for the test and start JVMs: $1/stub-server.p12 and $1/stub-trust.p12.
set -euo pipefail
T=${1:-target}; mkdir -p "$T"
[ -f "$T/stub-trust.p12" ] && [ "$T/stub-trust.p12" -nt stubs/hosts ] && exit 0
rm -f "$T/stub-server.p12" "$T/stub-trust.p12" "$T/stub-server.crt"
SAN=$(awk '{for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i}' stubs/hosts)
keytool -genkeypair -keystore "$T/stub-server.p12" -storetype PKCS12 -storepass changeit -alias stub \
  -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub-server -ext "SAN=$SAN,ip:127.0.0.1" >/dev/null 2>&1
keytool -exportcert -keystore "$T/stub-server.p12" -storepass changeit -alias stub -file "$T/stub-server.crt" >/dev/null 2>&1
keytool -importcert -noprompt -keystore "$T/stub-trust.p12" -storetype PKCS12 -storepass changeit -alias stub \
  -file "$T/stub-server.crt" >/dev/null 2>&1
