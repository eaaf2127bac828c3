#!/usr/bin/env bash
# Unpacks the AARs copied to target/aar, makes their resources readable by Debian's aapt (v1),
# links the app's resources into R classes and target/resources.ap_, and writes Robolectric's
# test_config.properties. Arguments: the project folder and the build folder.
set -euo pipefail
base=$1; build=$2
aar=$build/aar; classes=$build/classes; gen=$build/generated-sources/r
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p "$classes" "$gen"

# Rewrites aapt2-only syntax that aapt v1 rejects, in place, in one res folder.
aapt1_fixup() {
  local res=$1
  rm -rf "$res"/*-v3[0-9] "$res"/*-v[4-9][0-9]
  find "$res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[^/>]*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
  find "$res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
}

find "$gen" -name "*.syms" -delete 2>/dev/null || true
overlays=()
for f in "$aar"/*.aar; do
  d=${f%.aar}
  if [ ! -e "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    [ -d "$d/res" ] && aapt1_fixup "$d/res"
    [ -f "$d/classes.jar" ] && unzip -qq -o "$d/classes.jar" -d "$classes" -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d "$classes" -x 'META-INF/*'; done
    touch "$d/.done"
  fi
  [ -d "$d/res" ] && overlays+=(-S "$d/res")
done

rm -rf "$build/res-app"; cp -r "$base/src/main/res" "$build/res-app"; aapt1_fixup "$build/res-app"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$build/res-app" "${overlays[@]}" -A "$base/src/main/assets" -I "$fw" --extra-packages x.free.call.message \
  -J "$gen" --output-text-symbols "$build" -F "$build/resources.ap_"

# One R per library package, holding the symbols of that library's R.txt with the app's values.
for f in "$aar"/*.aar; do
  d=${f%.aar}
  [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  out=$gen/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  { [ -f "$out.syms" ] && cat "$out.syms"; awk '{print $2" "$3}' "$d/R.txt"; } | sort -u > "$out.tmp"; mv "$out.tmp" "$out.syms"
  awk -v pkg="$pkg" 'NR==FNR { want[$1" "$2]=1; next }
    ($2" "$3) in want { type=$2; line=$0; sub(/^int(\[\])? [a-z]+ /, "", line)
      split(line, p, " "); name=p[1]; val=substr(line, length(name)+2)
      decl=($1=="int[]") ? "int[] " name " = " val : "int " name " = " val
      body[type]=body[type] "    public static final " decl ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
      for (t in body) print "  public static final class " t " {\n" body[t] "  }"
      print "}" }' "$out.syms" "$build/R.txt" > "$out"
done
find "$gen" -name '*.syms' -delete

mkdir -p "$build/test-classes/com/android/tools"
cat > "$build/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_custom_package=free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing
CFG
