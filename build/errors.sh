#!/bin/bash
# Developer aid: makes R from src/main/res into a scratch folder, compiles every source
# (first commit, stubs, R) with javac there, whatever the pom leaves out, and prints the
# error count per file. Run `mvn -q generate-sources` once first (it unpacks the AARs).
# Usage: build/errors.sh [outfile]   -> outfile (all errors), outfile.byfile (count per file)
OUT=${1:-/tmp/errors.txt}
D=$(mktemp -d)
[ -f target/cp.txt ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
if ! R_OUT="$D/r" bash build/android.sh target > "$D/aapt.log" 2>&1; then
  cat "$D/aapt.log" > "$OUT"; echo "aapt failed:"; cat "$D/aapt.log"; rm -rf "$D"; exit 1
fi
find src/main/java stubs "$D/r" -name '*.java' > "$D/srcs"
javac -XDshould-stop.ifError=FLOW -nowarn -encoding UTF-8 -Xmaxerrs 100000 -proc:none -d "$D/out" \
  -cp "target/classes:$(cat target/cp.txt)" @"$D/srcs" > "$OUT" 2>&1
grep -oE '^[^ ]+\.java:[0-9]+: error' "$OUT" | sed 's/:[0-9]*: error//' | sort | uniq -c | sort -rn > "$OUT.byfile"
echo "errors: $(grep -c ': error' "$OUT")  files with errors: $(wc -l < "$OUT.byfile")"
rm -rf "$D"
