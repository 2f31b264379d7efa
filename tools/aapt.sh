#!/usr/bin/env bash
# Build step (run by pom.xml after the AARs are copied into target/aars): unpacks each AAR, puts its
# classes into target/classes, links src/main/res with each AAR's res/ through Debian's aapt, writes
# R.java for the app and every library package, and the resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
out=$PWD/target
res=() pkgs=()
for file in "$out"/aars/*.aar; do
  aar=${file%.aar}/
  unzip -qo "$file" -d "$aar"
  # aapt 1 reads no <id> tags, no attribute given twice in a styleable or redefined from android:,
  # and no @id/ used before its @+id/, all of which aapt 2 takes
  python3 - "$aar"res <<'PY'
import glob, re, sys
def dedupe(m):
    seen = set()
    def keep(a):
        if a.group(1) in seen: return ''
        seen.add(a.group(1))
        return '<attr name="%s"/>' % a.group(1) if a.group(1).startswith('android:') else a.group(0)
    return re.sub(r'<attr (?:format="[^"]*" )?name="([^"]+)"\s*/>', keep, m.group(0))
for path in glob.glob(sys.argv[1] + '/values*/*.xml'):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', open(path).read())
    open(path, 'w').write(re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S))
for path in glob.glob(sys.argv[1] + '/layout*/*.xml'):
    text = open(path).read().replace('"@id/', '"@+id/')
    open(path, 'w').write(text)
PY
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out/classes"; fi
  done
  if [ -d "$aar"res ]; then
    res+=(-S "$aar"res)
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -n 1)")
  fi
done
mkdir -p "$out/generated-sources/r" "$out/classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.velvefen.manager
PROPS
