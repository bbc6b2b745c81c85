#!/usr/bin/env python3
"""Copies each unpacked AAR's res/ to OUT/<aar>/res, rewritten into what Debian's aapt (aapt1) reads: <id> tags as
<item type="id">, <macro> definitions dropped and their @macro/ references inlined, no format= on android: attrs
inside styleables, percentage dimens as items, no item whose enum value is newer than API 29; and OUT/_ids/res declares every id the library layouts use (aapt1
rejects an @id/x that a layout names before it is declared).  The unpacked AARs are never changed.
Usage: sanitize-res.py AARS_DIR OUT_DIR  (prints the AARs' manifest packages, ':'-joined)"""
import os, re, shutil, sys

aars, out = sys.argv[1:3]
packages, ids = [], set()
macro_def = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
for aar in sorted(os.listdir(aars)):
    manifest = os.path.join(aars, aar, "AndroidManifest.xml")
    if os.path.exists(manifest):
        m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
        if m:
            packages.append(m.group(1))
    res = os.path.join(aars, aar, "res")
    if not os.path.isdir(res):
        continue
    dest = os.path.join(out, aar, "res")
    if os.path.isdir(dest):
        shutil.rmtree(dest)
    macros = {}
    for root, _, files in os.walk(res):
        for f in files:
            if f.endswith(".xml"):
                for name, value in macro_def.findall(open(os.path.join(root, f), encoding="utf-8").read()):
                    macros[name] = value.strip()
    for root, _, files in os.walk(res):
        target = os.path.join(dest, os.path.relpath(root, res))
        os.makedirs(target, exist_ok=True)
        for f in files:
            src = os.path.join(root, f)
            if not f.endswith(".xml"):
                shutil.copyfile(src, os.path.join(target, f))
                continue
            text = open(src, encoding="utf-8").read()
            text = macro_def.sub("", text)
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            text = re.sub(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'(<attr\s+[^>]*name="android:[^"]+"[^>]*?)\s+format="[^"]*"', r'\1', text)
            text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
            text = re.sub(r'<dimen\s+name="([^"]+)">\s*([-\d.]+%p?)\s*</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
            # API 30's "always" is missing from API 29's enum of this attr, which takes no number: the item goes.
            text = re.sub(r'<item name="android:windowLayoutInDisplayCutoutMode">\s*always\s*</item>', '', text)
            if os.path.basename(root).startswith("layout"):
                ids.update(re.findall(r'@\+?id/([\w.]+)', text))
            open(os.path.join(target, f), "w", encoding="utf-8").write(text)
os.makedirs(os.path.join(out, "_ids", "res", "values"), exist_ok=True)
with open(os.path.join(out, "_ids", "res", "values", "ids.xml"), "w") as f:
    f.write("<resources>\n" + "".join(f'<item type="id" name="{i}"/>\n' for i in sorted(ids)) + "</resources>\n")
print(":".join(sorted(set(packages))))
