#!/bin/sh
# Unpacks the AARs that Maven copied into target/aar (classes into target/classes, monitor's into
# target/test-classes) and makes R, for the app's packages and each AAR's, from the resources with aapt.
# $1: the framework resources to link against.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
stamp=$T/aar/.unpacked
if [ ! -f $stamp ] || [ pom.xml -nt $stamp ] || [ -n "$(find $T/aar -maxdepth 1 -name '*.aar' -newer $stamp)" ]; then
  for a in $T/aar/*.aar $T/aar-test/*.aar; do
    d=${a%.aar}
    rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "../$(basename "$a")")
    case "$a" in $T/aar-test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd $out && jar xf "$OLDPWD/$j")
    done
  done
  rm -f $T/classes/META-INF/MANIFEST.MF $T/test-classes/META-INF/MANIFEST.MF
  touch $stamp
fi
packages=pl.wp.android:pl.wp.player:pl.melnolia.saggitarius
res=""
for m in $T/aar/*/AndroidManifest.xml; do
  d=$(dirname "$m")
  packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)
  [ -d "$d/res" ] && res="$res -S $d/res"
done
aapt package -f -m --auto-add-overlay --extra-packages "$packages" \
  -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I "$1" -F $T/resources.ap_
