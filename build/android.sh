#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpack the AARs that Maven copied into target/aar, put their
# classes into target/classes, and run aapt once to make R.java for the app and each AAR package, plus the
# resource apk that Robolectric loads. Usage: bash build/android.sh [kotlin files of the build...]
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar-x $T/generated-sources/r $T/kotlin-src
res_args=() packages=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes -x 'META-INF/*' 2>/dev/null || true
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes -x 'META-INF/*' 2>/dev/null || true; done
    if [ -d "$dir/res" ]; then
      # aapt 1 reads neither <id name=".."/> nor android:lStar (API 31)
      { grep -rl --include="*.xml" -e "<id name=" -e "android:lStar" "$dir/res" || true; } | while read -r f; do
        sed -i -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
               -e 's|android:lStar|android_lStar|g' "$f"
      done
    fi
    touch "$dir"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# android:lStar became a local attribute above; declare it once
if grep -rq --include='*.xml' 'android_lStar' $T/aar-x/*/res; then
  mkdir -p $T/aar-x/lstar/values
  printf '<resources><attr name="android_lStar" format="float"/></resources>\n' > $T/aar-x/lstar/values/lstar.xml
  res_args+=(-S $T/aar-x/lstar)
fi
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r ${extra:+--extra-packages "$extra"} -F $T/resources.ap_
# The Kotlin files in the build (named in pom.xml) go to one folder for the Kotlin compiler.
rm -rf $T/kotlin-src; mkdir -p $T/kotlin-src
for kt in "$@"; do mkdir -p "$T/kotlin-src/$(dirname "$kt")"; cp "$kt" "$T/kotlin-src/$kt"; done
