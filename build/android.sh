#!/usr/bin/env bash
# Android build steps Maven has no plugin for: unpacks the AARs (their classes go into
# target/classes), makes R and the resource package with aapt, writes Robolectric's test config
# and prepares the Kotlin Android Extensions compiler plugin.
#   $1: the kotlin-android-extensions jar
set -euo pipefail
shopt -s nullglob
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/sup-res" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/sup-res" "$T/generated-sources/r" "$T/test-config/com/android/tools"

# AARs: classes.jar and libs/*.jar into target/classes
for a in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  unzip -q -o "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"
  done
done

# Support 28 and androidx 1.0 resources can't stand side by side in aapt: where a support AAR's
# res/ is the twin of an androidx one (same files), only the androidx res/ goes in, and the
# support layouts that differ (they name android.support.* widgets) go in as sup_<name>.
reslist() { (cd "$1/res" && find . -type f | sort); }
res_dirs=()
declare -A twin_of=()
for d in "$T"/aar/*/; do
  d=${d%/}
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  case "$(basename "$d")" in *-28.0.0)
    for x in "$T"/aar/*/; do
      x=${x%/}
      case "$(basename "$x")" in *-28.0.0) continue ;; esac
      [ -d "$x/res" ] && [ "$(reslist "$d")" = "$(reslist "$x")" ] && { twin_of[$d]=$x; break; }
    done ;;
  esac
  [ -n "${twin_of[$d]:-}" ] || res_dirs+=("$d/res")
done
remap=()
for d in "${!twin_of[@]}"; do
  x=${twin_of[$d]}
  names=()
  for f in "$d"/res/layout*/*.xml; do
    cmp -s "$f" "$x/res/${f#$d/res/}" || names+=("$(basename "$f" .xml)")
  done
  [ ${#names[@]} -gt 0 ] || continue
  alt=$(IFS='|'; echo "${names[*]}")
  for f in "$d"/res/layout*/*.xml; do
    n=$(basename "$f" .xml)
    [[ "|$alt|" == *"|$n|"* ]] || continue
    q=$(basename "$(dirname "$f")")
    mkdir -p "$T/sup-res/$q"
    perl -pe "s#\@layout/($alt)\b#\@layout/sup_\$1#g" "$f" > "$T/sup-res/$q/sup_$n.xml"
  done
  remap+=("${names[@]}")
done

pkgs=com.calnevel.welovehonda
for d in "$T"/aar/*/; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
args=()
for r in "${res_dirs[@]}"; do args+=(-S "$r"); done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S "$T/sup-res" \
  "${args[@]}" -I "$FRAMEWORK" -J "$T/generated-sources/r" --custom-package com.app.aji.hcid \
  --extra-packages "$pkgs" -F "$T/resources.ap_"

# The support packages' R point at the sup_ copies
if [ ${#remap[@]} -gt 0 ]; then
  for r in $(find "$T/generated-sources/r/android/support" -name R.java); do
    for n in $(printf '%s\n' "${remap[@]}" | sort -u); do
      v=$(sed -n "s/.*int sup_$n=\(0x[0-9a-f]*\);.*/\1/p" "$r" | head -1)
      [ -n "$v" ] && perl -0pi -e "s/(public static final class layout \{.*?int $n=)0x[0-9a-f]+;/\${1}$v;/s" "$r"
    done
  done
fi

cat > "$T/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.app.aji.hcid
PROPS

# The plugin gives Fragment synthetics to androidx.fragment.app.Fragment whenever that class is on
# the class path; app A's fragments are support ones, so its copy names a class that does not exist.
rm -rf "$T/kae" && mkdir -p "$T/kae"
(cd "$T/kae" && unzip -q "$1" 'org/jetbrains/kotlin/android/synthetic/AndroidConst.class')
perl -pi -e 's/\x00\x1eandroidx\.fragment\.app\.Fragment/\x00\x1eandroidx.fragment.app.Fragmenz/g' \
  "$T/kae/org/jetbrains/kotlin/android/synthetic/AndroidConst.class"
cp "$1" "$T/kotlin-android-extensions.jar"
(cd "$T/kae" && zip -q "../kotlin-android-extensions.jar" org/jetbrains/kotlin/android/synthetic/AndroidConst.class)

# The stub server's certificate (stubs/), with a name for every host in stubs/hosts
# (made again when stubs/hosts names a new host)
if [ ! -f "$T/stub-trust.jks" ] || [ stubs/hosts -nt "$T/stub-trust.jks" ]; then
  rm -f "$T/stub-server.jks" "$T/stub-trust.jks"
  san=$(grep -v '^#' stubs/hosts | tr -s ' ' '\n' | grep -v '^127\.' | sed 's/^/dns:/' | paste -sd,)
  keytool -genkeypair -keystore "$T/stub-server.jks" -storepass changeit -keypass changeit -alias stub \
    -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub-server -ext "san=$san" -noprompt
  keytool -exportcert -keystore "$T/stub-server.jks" -storepass changeit -alias stub -file "$T/stub.cer"
  keytool -importcert -keystore "$T/stub-trust.jks" -storepass changeit -alias stub -file "$T/stub.cer" -noprompt
fi
