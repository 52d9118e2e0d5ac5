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

rm -rf "$aapt_out"; mkdir -p "$aapt_out/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -S "$app_res" "${res_args[@]}" -I "$framework" \
  -J "$aapt_out/r" --extra-packages "$extra" -F "$aapt_out/resources.apk"

# The tree holds its own R for these packages: aapt's copy is never compiled over it.
rm -rf "$r_out"; mkdir -p "$r_out"
cp -r "$aapt_out/r/." "$r_out/"
rm -f "$r_out/com/dravilor/care/R.java" "$r_out/com/oblevel/sdk/news/R.java" "$r_out/com/bytedance/gromore/R.java"
