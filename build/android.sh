#!/bin/bash
# Android part of the Maven build: unpacks the AARs that Maven copied to target/aars
# (classes onto the class path, res/ to aapt), then lets Debian's aapt make R and the
# resource package that Robolectric loads.
set -e
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
RES=(-S src/main/res)
PKGS=()
for a in "$T"/aars/*.aar; do
  [ -e "$a" ] || continue
  n=$(basename "$a" .aar)
  d="$T/aar/$n"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$a" -d "$d"
    out="$T/classes"
    case "$n" in androidx.test.*) out="$T/test-classes" ;; esac
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -q -o "$j" -d "$out" -x 'META-INF/*' || [ $? = 11 ]; fi
    done
  fi
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  case "$n" in androidx.test.*) continue ;; esac
  [ -n "$p" ] && [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ] && PKGS+=("$p")
done
PKGS+=(com.facebook.react com.edmodo.cropper)  # first-commit code reads app ids through these R classes
EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
if [ -n "$R_OUT" ]; then  # build/errors.sh: R only, into its own folder
  mkdir -p "$R_OUT"
  exec aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    "${RES[@]}" -I "$FW" -J "$R_OUT" ${EXTRA:+--extra-packages "$EXTRA"}
fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" -I "$FW" \
  -J "$T/generated-sources/r" ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$T/resources.ap_"
ABS=$(cd "$T" && pwd)
ROOT=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$ABS/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_custom_package=com.louxun.brokerNew
P
