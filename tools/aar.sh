#!/bin/bash
# Run by Maven (generate-sources) after AARs were copied to target/aar/ and the
# kotlin-android-extensions jar to target/kae/. Puts AAR classes in target/classes,
# builds resources.ap_ + R classes (app, extra package, every library) with aapt,
# tells Robolectric where they are, and relocates the compiler plugin for kotlin-maven-plugin.
set -euo pipefail
T=target C=target/classes P=br.com.norrorex.makaduevento.plantasdaninhas S=()
mkdir -p $C $T/r $T/test-classes/com/android/tools
for a in $T/aar/*.aar; do
  d=${a%.aar}/ && unzip -qo $a -d $d
  for j in ${d}classes.jar ${d}libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d $C; done
  [ ! -d ${d}res ] || S+=(-S ${d}res)
  P+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' ${d}AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ -J $T/r --extra-packages $P
javac -nowarn -d $C $(find $T/r -name R.java)
printf '%s\n' "android_merged_manifest=$PWD/src/main/AndroidManifest.xml" \
  "android_resource_apk=$PWD/$T/resources.ap_" android_custom_package=br.com.norrorex.makaduevento \
  > $T/test-classes/com/android/tools/test_config.properties
java tools/Reloc.java $T/kae
