#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/dependency: their classes go to
# target/classes, their resources are linked with the app's into target/app.apk, and the R classes
# of the app and of each library come out in target/generated-sources/r.
set -e
cd "$(dirname "$0")"
t=target
rm -rf $t/classes $t/test-classes $t/generated-sources/r $t/aar
mkdir -p $t/classes $t/generated-sources/r $t/aar
res=()
pkgs=
for aar in $t/dependency/*.aar; do
    d=$t/aar/$(basename $aar .aar)
    unzip -qo $aar -d $d
    for jar in $d/classes.jar $d/libs/*.jar; do
        if [ -f $jar ]; then unzip -qo $jar -d $t/classes -x 'META-INF/*'; fi
    done
    if [ -n "$(ls $d/res 2>/dev/null)" ]; then
        aapt2 compile --dir $d/res -o $d/res.zip
        res+=(-R $d/res.zip)
    fi
    # androidx.cardview ships its own R in src/main/java
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
    if [ -s $d/R.txt ] && [ $pkg != androidx.cardview ]; then pkgs=$pkgs:$pkg; fi
    rm $aar
done
aapt2 compile --dir src/main/res -o $t/aar/app.zip
aapt2 link -o $t/app.apk --manifest src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
    "${res[@]}" -R $t/aar/app.zip -A src/main/assets --java $t/generated-sources/r --extra-packages ${pkgs#:}
