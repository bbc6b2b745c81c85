#!/usr/bin/env python3
"""Writes the resources of an extra "android" package (ids 0x01...) that declares the public API 30-35 framework
resources which Debian's aapt framework (API 29) lacks, with the ids that android-all's android.R gives them, so that
today's AndroidX and Material resources link.  Usage: fw-ext.py ANDROID_ALL_JAR FRAMEWORK_RES_APK OUT_DIR"""
import os, re, subprocess, sys

jar, framework, out = sys.argv[1:4]
types = ["attr", "color", "dimen", "drawable", "id", "string", "integer", "array", "bool", "style"]
have = set()
for line in subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True).stdout.splitlines():
    m = re.search(r"spec resource 0x\w+ android:(\w+)/(\S+):", line)
    if m:
        have.add((m.group(1), m.group(2).replace(".", "_")))
javap = subprocess.run(["javap", "-constants", "-cp", jar] + ["android.R$" + t for t in types],
                       capture_output=True, text=True).stdout
values, public, kind = [], [], None
for line in javap.splitlines():
    m = re.match(r"public final class android\.R\$(\w+)", line)
    if m:
        kind = m.group(1)
        continue
    m = re.search(r"public static final int (\w+) = (-?\d+);", line)
    if not m or (kind, m.group(1)) in have or kind == "style":
        continue
    name, rid = m.group(1), int(m.group(2)) & 0xffffffff
    public.append(f'<public type="{kind}" name="{name}" id="0x{rid:08x}"/>')
    values.append({"attr": f'<attr name="{name}"/>', "color": f'<color name="{name}">#ff000000</color>',
                   "dimen": f'<dimen name="{name}">0dp</dimen>', "drawable": f'<drawable name="{name}">#00000000</drawable>',
                   "id": f'<item type="id" name="{name}"/>', "string": f'<string name="{name}">{name}</string>',
                   "integer": f'<integer name="{name}">0</integer>', "array": f'<array name="{name}"/>',
                   "bool": f'<bool name="{name}">false</bool>'}[kind])
os.makedirs(os.path.join(out, "res", "values"), exist_ok=True)
with open(os.path.join(out, "res", "values", "values.xml"), "w") as f:
    f.write("<resources>\n" + "\n".join(values) + "\n</resources>\n")
with open(os.path.join(out, "res", "values", "public.xml"), "w") as f:
    f.write("<resources>\n" + "\n".join(public) + "\n</resources>\n")
with open(os.path.join(out, "AndroidManifest.xml"), "w") as f:
    f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
print(len(public), "framework resources added")
