#!/usr/bin/env bash
# Unpacks the AARs, patches their res for Debian's aapt (v1), and links the app's res with them.
# Usage: link-res.sh AAR_FILES AAR_DIR APP_RES APP_MANIFEST AAPT_OUT R_OUT
set -euo pipefail
aar_files=$1 aar_dir=$2 app_res=$3 manifest=$4 aapt_out=$5 r_out=$6
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$aar_dir"
for f in "$aar_files"/*.aar; do
  name=$(basename "$f" .aar)
  dir="$aar_dir/$name"
  [ -e "$dir/.patched" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$f" -d "$dir"
  if [ -d "$dir/res" ]; then
    # aapt v1 knows API 29: drop the folders for newer APIs.
    find "$dir/res" -maxdepth 1 -type d -name '*-v3[0-9]*' -exec rm -rf {} +
    find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i \
      -e 's|<attr name="android:lStar"/>||g' -e 's| android:lStar="[^"]*"||g' \
      -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
      -e 's|<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>|<item name="\1" type="dimen">\2</item>|g'
    # inside styleables, attrs of the android namespace take no format
    find "$dir/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i \
      -e 's|<attr name="\(android:[^"]*\)" format="[^"]*"|<attr name="\1"|g' \
      -e 's|<attr format="[^"]*" name="\(android:[^"]*\)"|<attr name="\1"|g'
    find "$dir/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's|"@id/|"@+id/|g'
  fi
  touch "$dir/.patched"
done

res_args=() pkgs=()
for dir in "$aar_dir"/*/; do
  [ -d "$dir/res" ] || continue
  [ -n "$(ls -A "$dir/res")" ] || continue
  res_args+=(-S "${dir%/}/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
# R classes the tree lacks (com.dravilor.update, com.fenvezo.polyunion) are generated too.
pkgs+=(com.dravilor.update com.fenvezo.polyunion)
extra=$(IFS=:; echo "${pkgs[*]}")

# The app's assets go into the apk, where Robolectric's binary resources read them.
assets=$(dirname "$manifest")/assets
assets_args=(); [ -d "$assets" ] && assets_args=(-A "$assets")

rm -rf "$aapt_out"; mkdir -p "$aapt_out/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -S "$app_res" "${res_args[@]}" "${assets_args[@]}" -I "$framework" \
  -J "$aapt_out/r" --extra-packages "$extra" -F "$aapt_out/resources.apk"

# The tree holds its own R for these packages: aapt's copy is never compiled over it.
rm -rf "$r_out"; mkdir -p "$r_out"
cp -r "$aapt_out/r/." "$r_out/"
rm -f "$r_out/com/dravilor/care/R.java" "$r_out/com/oblevel/sdk/news/R.java" "$r_out/com/bytedance/gromore/R.java"

# androidx.core reads ColorStateListItem_android_lStar (API 31), which aapt v1 cannot link: put the
# framework's lStar id (0x01010647) back into that styleable of every generated R, in id order.
find "$r_out" -name R.java -print0 | xargs -0 -r python3 -c '
import re, sys
for p in sys.argv[1:]:
    s = open(p).read()
    m = re.search(r"(int\[\] ColorStateListItem = \{\s*)([^}]*)\}", s)
    if not m or "0x01010647" in m.group(2): continue
    ids = [int(x, 16) for x in re.findall(r"0x[0-9a-f]+", m.group(2))]
    at = sum(1 for i in ids if i < 0x01010647)
    ids.insert(at, 0x01010647)
    s = s[:m.start(2)] + ", ".join("0x%08x" % i for i in ids) + "\n        " + s[m.end(2):]
    def shift(f):
        n = int(f.group(2)); return f.group(1) + str(n + 1 if n >= at else n) + ";"
    s = re.sub(r"(int ColorStateListItem_\w+ = )(\d+);", shift, s)
    s = s.replace("public static final int[] ColorStateListItem = {",
        "public static final int ColorStateListItem_android_lStar = %d;\n        public static final int[] ColorStateListItem = {" % at, 1)
    open(p, "w").write(s)
'
