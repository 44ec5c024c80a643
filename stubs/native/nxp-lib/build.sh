#!/bin/sh
# Builds the nxp-lib stand-in for the host (the JVM that runs the Robolectric tests):
#   stubs/native/nxp-lib/build.sh [outdir]   (default target/native) -> <outdir>/libnxp-lib.so
# Run the tests with -Djava.library.path=<outdir> so System.loadLibrary("nxp-lib") finds it.
set -e
here=$(cd "$(dirname "$0")" && pwd)
out=${1:-target/native}
mkdir -p "$out"
jh=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v java)")")")}
cc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" -o "$out/libnxp-lib.so" "$here/nxp.c"
echo "$out/libnxp-lib.so"
