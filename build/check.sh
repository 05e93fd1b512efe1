#!/usr/bin/env bash
# Developer aid: compiles every main source (app, stubs/android, generated R) into a scratch folder and prints
# javac's errors, so that work in progress can be checked without touching target/classes.
# Run `mvn -q generate-sources dependency:build-classpath -Dmdep.outputFile=target/cp.txt` once first.
cd "$(dirname "$0")/.."
out=$(mktemp -d)
find src/main/java stubs/android target/generated-sources/r -name '*.java' 2>/dev/null > "$out/files"
javac -nowarn -proc:none -encoding UTF-8 -source 8 -target 8 -Xlint:-options -Xmaxerrs 100000 \
  -cp "target/classes:$(cat target/cp.txt)" -d "$out/classes" @"$out/files" 2>&1
rm -rf "$out"
