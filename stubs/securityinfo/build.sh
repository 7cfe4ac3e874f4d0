#!/usr/bin/env bash
# Builds the securityInfo stand-in (securityinfo.c) into <out dir>/libsecurityInfo.so.
# Usage: build.sh <out dir> [java home]   (the JDK's include dirs give jni.h)
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
out=$1
jh=${2:-${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}}
mkdir -p "$out"
gcc -shared -fPIC -O2 -Wall -I"$jh/include" -I"$jh/include/linux" \
    -DSETTINGS_FILE="\"$here/securityinfo.properties\"" \
    -o "$out/libsecurityInfo.so" "$here/securityinfo.c"
