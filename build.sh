# Resolves the AARs with Ivy, builds the resources with aapt, then runs mvn test.
set -e
mkdir -p target/l
cd target/l
[ -f ../ivy-2.5.3.jar ] || mvn -q dependency:copy -Dartifact=org.apache.ivy:ivy:2.5.3 -DoutputDirectory=..
{ echo '<ivy-module version="2.0"><info module="x"/><dependencies>';printf '<dependency org="%s" name="%s" rev="%s" force="true"/>' androidx.compose.material3 material3-android 1.3.1 androidx.compose.ui ui-android 1.7.5 androidx.compose.animation animation-core 1.7.0 androidx.activity activity-compose 1.9.3 androidx.room room-ktx 2.6.1 androidx.work work-runtime 2.9.1 androidx.work work-testing 2.9.1 com.journeyapps zxing-android-embedded 4.3.0 androidx.test core 1.6.1;echo '</dependencies></ivy-module>';}>i.xml
java -jar ../ivy-2.5.3.jar -ivy i.xml -retrieve '[artifact]-[revision].[ext]' >ivy.log
for f in *.aar;do unzip -qo $f -d ${f%.aar};done
sed -i '/android:lStar/d;s/<id /<item type="id" /' */res/values*/*.xml
aapt p -fm --auto-add-overlay -M ../../src/main/AndroidManifest.xml -S ../../src/main/res `printf -- '-S %s ' */res` -I /usr/share/android-framework-res/framework-res.apk -F ../r.apk -J . --custom-package x --extra-packages `grep -oh 'package="[^"]*' */AndroidManifest.xml|cut -c10-|paste -sd:`
for j in *.jar */classes.jar */libs/*.jar;do unzip -qo $j -d ../classes;done
javac -nowarn -d ../classes `find . -name R.java`
cd ../..
mvn test "$@"
