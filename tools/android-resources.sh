#!/usr/bin/env bash
# Build step (called by Maven in generate-sources): unpacks the AARs that Maven copied to target/aar, puts their
# classes on the class path (target/classes) and runs aapt once over the app's and the AARs' resources. aapt writes
# R for the app and each AAR package (target/generated-sources/r) and the resource package that Robolectric reads
# (target/carbarn.ap_, named in src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FRAMEWORK ] || { echo "needs Debian's aapt and android-framework-res" >&2; exit 1; }
mkdir -p $T/aar-unpacked $T/classes $T/generated-sources/r
res=(); pkgs=()
for aar in $T/aar/*.aar; do
  d=$T/aar-unpacked/$(basename "$aar" .aar)
  if [ ! -f "$d.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qo "$j" -d $T/classes -x 'META-INF/*' || [ $? -eq 11 ]   # 11: the jar has no META-INF
    done
    touch "$d.done"
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
# AARs that only the tests use (Robolectric's androidx.test): classes onto the test class path
mkdir -p $T/test-classes
for aar in $T/aar-test/*.aar; do
  [ -f "$T/aar/$(basename "$aar")" ] && continue
  d=$T/aar-unpacked/test-$(basename "$aar" .aar)
  if [ ! -f "$d.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    unzip -qo "$d/classes.jar" -d $T/test-classes -x 'META-INF/*' || [ $? -eq 11 ]
    touch "$d.done"
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx com.zenderex.carbarn | paste -sd: -)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r -F $T/carbarn.ap_ --extra-packages "$extra"
