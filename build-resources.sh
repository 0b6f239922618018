#!/usr/bin/env bash
# Run by Maven (generate-sources) in target/: unpacks the AARs that dependency:copy-dependencies put
# in aar/<scope>, links the resources with Debian's aapt into R.java and app.apk, and tells
# Robolectric where the manifest and the resource apk are.
set -e
mkdir -p aar/unpacked classes generated-sources/r test-classes/com/android/tools
base=$1 framework=$2
for scope in compile test; do
  out=classes; [ $scope = test ] && out=test-classes
  for aar in aar/$scope/*.aar; do
    dir=aar/unpacked/$(basename $aar .aar)
    unzip -qo $aar -d $dir
    [ ! -f $dir/classes.jar ] || unzip -qo $dir/classes.jar -d $out -x 'META-INF/*'
  done
done
res=; for r in aar/unpacked/*/res; do res="$res -S $r"; done
aapt package -f -m --auto-add-overlay -M $base/src/main/AndroidManifest.xml -S $base/src/main/res $res \
  -A $base/src/main/assets -I $framework -J generated-sources/r -F app.apk \
  --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview:android.support.compat:android.support.coordinatorlayout
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' $base/src/main/AndroidManifest.xml $PWD/app.apk \
  > test-classes/com/android/tools/test_config.properties
