#!/usr/bin/env bash
# Run by Maven at generate-sources: puts the classes of the AARs that Maven copied to target/aar (target/aar-test)
# into target/classes (target/test-classes), and makes the R classes and target/resources.ap_ with aapt.
set -euo pipefail
cd "$(dirname "$0")"
target=$PWD/target
res=()
packages=()
for kind in aar aar-test; do
    out=$target/classes
    [ "$kind" = aar-test ] && out=$target/test-classes
    mkdir -p "$out"
    for aar in "$target/$kind"/*.aar; do
        [ -f "$aar" ] || continue
        dir=$target/exploded/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && (cd "$out" && jar xf "$jar")
        done
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res+=(-S "$dir/res")
        fi
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done
mkdir -p "$target/generated-sources/aapt"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/aapt" -F "$target/resources.ap_"
