#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources): copies src/main/java into
# the folder the compilers read (target/staged-src), less the first-commit files that
# tools/leave-out.txt still names (one path a line, from the project's root; '#' starts
# a comment). Kotlin has no per-file exclude, so the list is applied here, in one place.
# usage: stage-sources.sh STAGED_DIR
set -euo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd)
OUT=$1
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$BASE/src/main/java/." "$OUT/"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$BASE/tools/leave-out.txt" | grep -v '^$' | while read -r f; do
  rm -f "$OUT/${f#src/main/java/}"
done
