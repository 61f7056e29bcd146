#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that target/aar holds, compiles the app's and
# the libraries' resources with Debian's aapt into target/appsecond.ap_, and compiles the libraries'
# R classes into target/classes. The app keeps its own R.java files (src/main/java).
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar-x r && mkdir -p aar-x r classes
res_args=() packages=()
for aar in aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=aar-x/$name
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    [ -d "$dir/res" ] || continue
    # Rewrites that Android 10's aapt needs to read these libraries' resources.
    rm -rf "$dir"/res/*-v3[0-9]*
    find "$dir/res" -path '*/values*/*.xml' -exec perl -0pi -e '
        s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
        s/<attr format="[^"]*" (name="android:[^"]*")/<attr $1/g;
        s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g;
        s/<dimen name="([^"]*)">([^<]*%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g' {} +
    find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    res_args+=(-S "$dir/res")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F appsecond.ap_ -J r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
# R classes that the app's source already holds
rm -f r/com/dorbetor/appsecond/R.java r/androidx/cardview/R.java r/androidx/lifecycle/viewmodel/savedstate/R.java
find r -name R.java -print0 | xargs -0 javac -nowarn -d classes
