#!/usr/bin/env bash
# Build step that Gradle's Android plugin would do: unpacks the AARs that Maven copied to
# target/aars (classes of the main ones into target/classes, of the test-only ones into
# target/test-classes) and compiles the app's resources with theirs through Debian's aapt,
# writing R.java for the app and for each AAR package, and target/resources.ap_ for Robolectric.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res=(-S "$base/src/main/res")
packages=()
for aar in "$target"/aars/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aars/unpacked/$name"
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  classes="$target/test-classes"
  if [ -e "$target/aars/main/$name.aar" ]; then
    classes="$target/classes"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    # exit code 11 only says that the jar had no META-INF to leave out
    [ ! -e "$jar" ] || unzip -qq -o "$jar" -d "$classes" -x 'META-INF/*' || [ $? -eq 11 ]
  done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
