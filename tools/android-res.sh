#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources, working dir = project base dir).
#  - unpacks every AAR Maven resolved (lists written by maven-dependency-plugin:build-classpath),
#  - puts their classes.jar (+ libs/*.jar) into target/classes (main AARs) or target/test-classes
#    (test-only AARs such as androidx.test:monitor), i.e. onto javac/kotlinc/surefire class paths,
#  - jetifies a library still built on the support library: its appcompat references point at AndroidX,
#  - rewrites the few aapt2-only constructs in their res/ so that aapt v1 can link them,
#  - runs aapt v1 -> R.java for the app and every library package, and target/resources.ap_,
#  - writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
T=${2:-target}; A=$T/aars

# up to date? (same AAR list, no res/asset/manifest/script change since the last run, outputs present)
STAMP=$A/.stamp
if [ -f "$STAMP" ] && [ -f "$T/resources.ap_" ] && [ -f "$T/classes/.aars-unpacked" ] && [ -d "$T/generated-sources/r" ] \
   && [ -f "$T/test-classes/com/android/tools/test_config.properties" ] && cmp -s "$T/aar-all.txt" "$A/aar-all.prev" \
   && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml "$0" -newer "$STAMP" 2>/dev/null | head -1)" ]; then
  exit 0
fi
# another set of AARs than last time: drop the classes unpacked from the old ones (kotlinc/javac recompile)
if ! cmp -s "$T/aar-all.txt" "$A/aar-all.prev"; then rm -rf "$T/classes" "$T/test-classes"; fi
rm -rf "$A" "$T/generated-sources/r"; mkdir -p "$A" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

tr ':' '\n' < "$T/aar-main.txt" | grep . > "$A/main.lst" || true
tr ':' '\n' < "$T/aar-all.txt"  | grep . > "$A/all.lst"  || true

# the support-library classes such a library uses -> their AndroidX names (what the Android build's jetifier does)
cat > "$A/jetify.rules" <<RULES
rule android.support.v7.app.AppCompatActivity androidx.appcompat.app.AppCompatActivity
rule android.support.v7.app.ActionBar androidx.appcompat.app.ActionBar
rule android.support.v7.view.ContextThemeWrapper androidx.appcompat.view.ContextThemeWrapper
RULES

RES_ARGS=(); declare -A LIB_RTXT=()   # library package -> its R.txt file(s)
APP_PKG=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)
while read -r aar; do
  id=$(basename "$(dirname "$(dirname "$(dirname "$aar")")")").$(basename "$aar" .aar)   # <last group segment>.<artifact>-<version>
  d="$A/$id"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  if grep -qxF "$aar" "$A/main.lst"; then dest=$T/classes; main=1; else dest=$T/test-classes; main=0; fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then
      if unzip -p "$j" | grep -a 'android/support/v7/' > /dev/null; then  # (grep -q would end the pipe early: pipefail)
        java -cp "$T/jetifier/*" org.pantsbuild.jarjar.Main process "$A/jetify.rules" "$j" "$j.jetified"
        j=$j.jetified
      fi
      unzip -q -o "$j" -d "$dest"
    fi
  done
  if [ $main = 1 ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    r="$d/res"
    # aapt v1 cannot handle: <id name=".."/> (aapt2 syntax); a format on an android: attr inside a
    # declare-styleable ("Attribute android:alpha has already been defined"); a percentage <dimen>
    # ("Fraction types not allowed") ...
    find "$r" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    # ... forward references (@id/x before @+id/x) in layouts ...
    find "$r" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    # ... and API 30+ resource dirs that point at framework resources the API 29 framework-res.apk lacks
    rm -rf "$r"/*-v3[0-9]*
    RES_ARGS+=(-S "$r")
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && [ -s "$d/R.txt" ]; then LIB_RTXT[$p]="${LIB_RTXT[$p]:-} $d/R.txt"; fi
  fi
done < "$A/all.lst"

for dest in "$T/classes" "$T/test-classes"; do
  rm -rf "$dest/META-INF/MANIFEST.MF" "$dest/module-info.class" "$dest/META-INF/versions"
done

ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
# app R.java (all symbols) + R.txt; first -S wins on duplicates, so app res comes first
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK_RES" -J "$T/generated-sources/r" --output-text-symbols "$T" \
  -F "$T/resources.ap_" > "$T/aapt.log" 2>&1 || { cat "$T/aapt.log" >&2; exit 1; }

# one R class per library package holding only the symbols of that library's R.txt, with the app's ids
# (what AGP does; aapt's --extra-packages would copy all ~15k symbols into every library R)
for pkg in "${!LIB_RTXT[@]}"; do
  out="$T/generated-sources/r/${pkg//.//}"; mkdir -p "$out"
  # shellcheck disable=SC2086
  cat ${LIB_RTXT[$pkg]} | awk -v pkg="$pkg" '
    FNR == NR { want[$1 " " $2 " " $3] = 1; next }
    ($1 " " $2 " " $3) in want {
      v = $4; for (i = 5; i <= NF; i++) v = v " " $i
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " v ";\n"; seen[$2] = 1 }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (t in seen) printf "  public static final class %s {\n%s  }\n", t, body[t]
          print "}" }' - "$T/R.txt" > "$out/R.java"
done

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PKG
P
touch "$T/classes/.aars-unpacked"; cp "$T/aar-all.txt" "$A/aar-all.prev"; touch "$STAMP"
