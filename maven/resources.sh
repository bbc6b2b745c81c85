#!/usr/bin/env bash
# Makes R and the resource apk with Debian's aapt (shared facts: Debian's aapt links today's AndroidX and Material
# resources given an extra framework package for API 30-35 and rewritten copies of the AARs' res/).
# Usage (run by maven/app's pom): resources.sh BUILD_DIR ANDROID_ALL_JAR
set -euo pipefail
target=$1
android_all=$2
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$root/maven/deps/target/aars
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target"
if [ ! -f "$target/fw-ext/fw35-ext.apk" ]; then
  python3 "$root/maven/fw-ext.py" "$android_all" "$framework" "$target/fw-ext" >/dev/null
  (cd "$target/fw-ext" && aapt package -f -x -M AndroidManifest.xml -S res -F fw35-ext.apk >/dev/null 2>&1)
fi
if [ ! -f "$target/res-compat/packages" ] || [ "$aars" -nt "$target/res-compat/packages" ]; then
  mkdir -p "$target/res-compat"
  python3 "$root/maven/sanitize-res.py" "$aars" "$target/res-compat" > "$target/res-compat/packages.tmp"
  mv "$target/res-compat/packages.tmp" "$target/res-compat/packages"
fi
# Every R package that the compiled sources import (except those whose R.java came with the first commit), then
# every AAR's package: aapt writes the merged R into each.
own=$({ grep -rhoE '^import [a-z][A-Za-z0-9_.]*\.R$' "$target/selected-src" "$root/stubs" 2>/dev/null || true; } | sed 's/^import //; s/\.R$//' | sort -u |
  while read -r p; do [ -f "$root/src/main/java/${p//.//}/R.java" ] || echo "$p"; done | { grep -v '^unnamed$' || true; } | paste -sd: -)
extra=$(cat "$target/res-compat/packages")${own:+:$own}
res_args=(-S "$root/src/main/res")
for d in "$target"/res-compat/*/res; do res_args+=(-S "$d"); done
gen=$target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --non-constant-id -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -A "$root/src/main/assets" \
  -I "$framework" -I "$target/fw-ext/fw35-ext.apk" -J "$gen" --extra-packages "$extra" \
  -F "$target/app.ap_" 2> "$target/aapt.log" || { grep -v 'ResourceType\|Package not found for resource' "$target/aapt.log" >&2; exit 1; }
# aapt writes the same merged R (megabytes) into every package: the manifest's package keeps it, without its comments,
# with inner classes open to extension and with the short styleable indexes that obfuscated code reads; every other
# package's R extends it type by type. Compiled here, into the class folder that both compilers read.
main=$gen/fr/lantabex/pulsar/R.java
python3 - "$gen" "$main" <<'PY'
import os, re, sys
gen, main = sys.argv[1:]
text = re.sub(r"/\*.*?\*/", "", open(main).read(), flags=re.S)
text = re.sub(r"public static final class (\w+) \{", r"public static class \1 {", text)
# Obfuscated code reads some styleable indexes under a short name of their own (R.styleable.H1), which aapt can't
# write: the attr of that index carries the name (short styleable G1, attr H1 -> G1_H1), and the short name is added
# (an attr H1__<feature> gives the index H1 in that feature's R, below).
def short_indexes(m):
    body = m.group(1)
    names = set(re.findall(r"public static (?:final )?int(?:\[\])? (\w+) =", body))
    extra = "".join(f"        public static int {a} = {v};\n" for s, a, v in
                    re.findall(r"public static (?:final )?int ([A-Za-z][A-Za-z0-9]?\d*)_([A-Za-z][A-Za-z0-9]?\d*(?:__[a-z]+)?) = (\d+);", body)
                    if a not in names)
    return "public static class styleable {" + body + "\n" + extra.rstrip("\n")
text = re.sub(r"public static class styleable \{(.*?)(?=\n    \};?\n)", short_indexes, text, flags=re.S)
open(main, "w").write(text)
types = re.findall(r"public static class (\w+) \{", text)
fields = {t: re.findall(r"public static int(?:\[\])? (\w+)\s*=", b) for t, b in
          re.findall(r"public static class (\w+) \{(.*?)\n    \}", text, flags=re.S)}
# One short name can stand for different resources in different feature packages (a screen in one, a button in
# another): a resource named <name>__<feature> is <name> in that feature's R (fr.lantabex.pulsar.<feature>...).
def own(t, package):
    part = package.split(".")[3] if package.startswith("fr.lantabex.pulsar.") else None
    # (an attr <name>__<feature> itself stays apart: only its styleable index takes the short name)
    names = [n for n in fields.get(t, []) if part and n.endswith("__" + part) and t != "attr"]
    return "".join(f"        public static final int {n[:-len(part) - 2]} = fr.lantabex.pulsar.R.{t}.{n};\n" for n in names)
for root, _, files in os.walk(gen):
    for f in files:
        path = os.path.join(root, f)
        if f == "R.java" and path != main:
            package = os.path.relpath(root, gen).replace(os.sep, ".")
            body = "".join(f"    public static final class {t} extends fr.lantabex.pulsar.R.{t} {{\n{own(t, package)}    }}\n" for t in types)
            open(path, "w").write(f"package {package};\n\npublic final class R {{\n{body}}}\n")
PY
mkdir -p "$target/classes"
find "$gen" -name R.java > "$target/r-sources.txt"
javac -nowarn -encoding UTF-8 --release 17 -d "$target/classes" @"$target/r-sources.txt"
