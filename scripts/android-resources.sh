#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources). Inputs are prepared by maven-dependency-plugin:
#   target/aars/*.aar        compile+runtime AARs (copy-dependencies, transitive)
#   target/aars-test/*.aar   test-only AARs (e.g. androidx.test:monitor from Robolectric)
#   target/aars.txt          the same main AARs in Maven resolution order (dependency:list)
# It then
#   1. unpacks each AAR into target/aar/<groupId.artifactId>/
#   2. unzips each AAR's classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test):
#      both folders are on Maven's compile/test class paths, so javac, kotlinc and surefire see them
#   3. runs Debian's aapt (v1) once over app res + all AAR res: R.java for the manifest package, for
#      every extra app package and every AAR package, and the binary resources apk for Robolectric.
# Usage: android-resources.sh <basedir> <builddir> <extraPackages colon-separated> [<android-all.jar>]
#   With <android-all.jar> (not "none"), a framework-extras.apk is generated from its android.R$* constants and
#   passed to aapt as a second -I, so AAR resources that use API 30-35 framework resources (android:lStar,
#   @android:color/system_*, ...) link too (then newer AndroidX/material versions can be used).
# <asm class path> <jetify>: AARs (groupId.artifactId, comma-separated) built on the old support library, whose classes
#   are rewritten to AndroidX names by scripts/Jetify.java (ASM) before they are unzipped.
set -euo pipefail
BASEDIR=$1; BUILD=$2; EXTRA=${3:-}; ANDROID_ALL=${4:-none}; ASM_CP=${5:-}; JETIFY=${6:-}
AAPT=${AAPT:-aapt}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null || { echo "aapt not found: run scripts/ensure-aapt.sh" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: run scripts/ensure-aapt.sh" >&2; exit 1; }

extract() { # extract <zip> <destdir>
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}

# skip when nothing changed since the last run (inputs: app res, assets + manifest, AARs, scripts, arguments)
STAMP=$BUILD/android/inputs.md5
FP=$( { echo "$EXTRA $ANDROID_ALL $JETIFY"; find "$BASEDIR/src/main/res" "$BASEDIR/src/main/assets" "$BASEDIR/src/main/AndroidManifest.xml" \
        "$BUILD/aars" "$BUILD/aars-test" "$0" "$(dirname "$0")/aapt1-fixups.pl" "$(dirname "$0")/Jetify.java" -type f -printf '%p %T@ %s\n' 2>/dev/null | sort; } | md5sum)
if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$FP" ] && [ -f "$BUILD/android/resources.apk" ] && [ -d "$BUILD/generated-sources/r" ]; then
  echo "aapt: up to date"; exit 0
fi

UNPACKED=$BUILD/aar
CLASSES=$BUILD/classes
TEST_CLASSES=$BUILD/test-classes
GEN=$BUILD/generated-sources/r
OUT=$BUILD/android
rm -rf "$GEN" "$UNPACKED"; mkdir -p "$GEN" "$OUT" "$UNPACKED" "$CLASSES" "$TEST_CLASSES"

unpack_all() { # unpack_all <aar folder> <classes dest>
  local f name jar
  [ -d "$1" ] || return 0
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar)
    extract "$f" "$UNPACKED/$name"
    if [[ ",$JETIFY," == *",$name,"* ]]; then
      java -cp "$ASM_CP" "$(dirname "$0")/Jetify.java" "$UNPACKED/$name/classes.jar" "$UNPACKED/$name/jetified.jar" 2>/dev/null
      mv "$UNPACKED/$name/jetified.jar" "$UNPACKED/$name/classes.jar"
    fi
    for jar in "$UNPACKED/$name/classes.jar" "$UNPACKED/$name"/libs/*.jar; do
      [ -f "$jar" ] && extract "$jar" "$2"
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
unpack_all "$BUILD/aars" "$CLASSES"
# the app's own res is linked from a copy, so the same aapt-v1 fixups apply to it
mkdir -p "$UNPACKED/_app" && cp -r "$BASEDIR/src/main/res" "$UNPACKED/_app/res"
# AAR res are written for aapt2: rewrite what Debian's aapt v1 rejects (see aapt1-fixups.pl)
perl "$(dirname "$0")/aapt1-fixups.pl" "$UNPACKED"/*/res
unpack_all "$BUILD/aars-test" "$TEST_CLASSES"

# aapt gives precedence to the first -S that defines a resource: app first, then AARs in Maven
# resolution order (a library before the libraries it depends on).
RES_ARGS=(-S "$UNPACKED/_app/res")
PKGS=$EXTRA
while read -r coord; do
  IFS=: read -r g a _ <<<"$coord"
  dir="$UNPACKED/$g.$a"
  [ -d "$dir" ] || { echo "missing unpacked AAR $dir" >&2; exit 1; }
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  # library code references its own package's R: generate it for every AAR that has an R.txt
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -s "$dir/R.txt" ] && [ -n "$pkg" ]; then PKGS="$PKGS:$pkg"; fi
done < <(grep -oE '^\s+[^ :]+:[^ :]+:aar:[^ ]+' "$BUILD/aars.txt" | sed -E 's/^\s+//')

INCLUDES=(-I "$FW")
if [ "$ANDROID_ALL" != none ]; then
  EXTRAS=$OUT/framework-extras
  if [ ! -f "$EXTRAS/framework-extras.apk" ] || [ "$ANDROID_ALL" -nt "$EXTRAS/framework-extras.apk" ]; then
    rm -rf "$EXTRAS"; mkdir -p "$EXTRAS/res/values"
    # public resources the API-29 framework-res already has
    "$AAPT" dump resources "$FW" 2>/dev/null | sed -n -E \
      's/^ +spec resource 0x[0-9a-f]+ android:([a-z]+)\/([^:]+): flags=0x[4-7c-f][0-9a-f]{7}.*/\1 \2/p' | sort -u > "$EXTRAS/old.txt"
    # android.R$<type> constants of android-all (one javap call), minus what API 29 has -> values + <public> ids
    javap -constants -cp "$ANDROID_ALL" 'android.R$attr' 'android.R$color' 'android.R$dimen' 'android.R$style' \
        'android.R$string' 'android.R$id' 'android.R$integer' 'android.R$bool' 'android.R$drawable' \
      | awk -v oldfile="$EXTRAS/old.txt" '
          BEGIN { while ((getline l < oldfile) > 0) old[l] = 1; print "<resources>" }
          /class android\.R\$/ { t = $0; sub(/.*android\.R\$/, "", t); sub(/ .*/, "", t); next }
          /public static final int [A-Za-z0-9_]+ = -?[0-9]+;/ {
            n = $5; id = $7; sub(/;/, "", id); if (t == "style") gsub(/_/, ".", n)
            if ((t " " n) in old) next
            if (t == "attr") v = "<attr name=\"" n "\"/>"
            else if (t == "style") v = "<style name=\"" n "\" parent=\"\"/>"
            else if (t == "id") v = "<item type=\"id\" name=\"" n "\"/>"
            else if (t == "color" || t == "drawable") v = "<item type=\"" t "\" name=\"" n "\">#00000000</item>"
            else if (t == "dimen") v = "<dimen name=\"" n "\">0dp</dimen>"
            else if (t == "string") v = "<string name=\"" n "\"></string>"
            else if (t == "integer") v = "<integer name=\"" n "\">0</integer>"
            else if (t == "bool") v = "<bool name=\"" n "\">false</bool>"
            printf "%s\n<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", v, t, n, id
          }
          END { print "</resources>" }' > "$EXTRAS/res/values/extras.xml"
    echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$EXTRAS/AndroidManifest.xml"
    "$AAPT" package -f -x -M "$EXTRAS/AndroidManifest.xml" -S "$EXTRAS/res" -F "$EXTRAS/framework-extras.apk"
  fi
  INCLUDES=(-I "$EXTRAS/framework-extras.apk" "${INCLUDES[@]}")   # extras first: no "entry count" warnings
fi

ASSETS=()
[ -d "$BASEDIR/src/main/assets" ] && ASSETS=(-A "$BASEDIR/src/main/assets")

"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  "${RES_ARGS[@]}" "${ASSETS[@]}" \
  "${INCLUDES[@]}" \
  -J "$GEN" \
  --extra-packages "${PKGS#:}" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.apk"
echo "aapt: $(( ${#RES_ARGS[@]} / 2 )) res dirs, R for $(find "$GEN" -name R.java | wc -l) packages -> $OUT/resources.apk"
echo "$FP" > "$STAMP"
