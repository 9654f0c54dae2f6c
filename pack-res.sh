#!/bin/bash
# Packs the manifest and the resources into target/app.ap_ with aapt, under the ids of R.java.
# $1 is the local Maven repository, which holds android-all and androidx.test:monitor.
set -e
npm ci --no-audit --no-fund
rm -rf target/res && mkdir -p target && cp -r src/main/res target/res
for f in node_modules/@expo/vector-icons/build/vendor/react-native-vector-icons/Fonts/*.ttf \
  node_modules/@expo-google-fonts/roboto/*/*.ttf node_modules/@react-navigation/elements/src/assets/back-icon{,-mask}.png; do
  n=__$(echo "${f%.*}" | tr A-Z/ a-z_ | tr -cd a-z0-9_)
  case $f in *.ttf) d=raw ;; *) d=drawable ;; esac
  cp "$f" target/res/$d/$n.${f##*.}
done
awk 'BEGIN { print "<resources>" } /static final class/ { t = $5 }
  /static int/ { split($4, a, /[=;]/); n = a[1]; if (t == "style") gsub("_", ".", n)
    printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", t, n, a[2] }
  END { print "</resources>" }' src/main/java/pl/calvemex/app/R.java > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/res -F target/app.ap_ \
  -I "$1/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar"
unzip -oq "$1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" classes.jar -d target/monitor
