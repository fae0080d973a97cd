#!/usr/bin/env python3
"""generate-sources step of the Maven build (run by exec-maven-plugin): Android without Gradle or an SDK.

Input : target/aars.txt  (':'-separated paths of every AAR in the dependency tree, written by
        dependency:build-classpath with includeTypes=aar)
        argv[1]          the pom's left-out list: paths of src/main/java and stubs/ (a folder ends in /)
Output: target/staged-src           src/main/java and stubs/ less the left-out files: what kotlinc and javac compile
        target/classes/...          classes.jar (+ libs/*.jar) of every AAR, on the compile and test class paths
        target/generated-sources/r  R.java of the app (aapt2) + an R of every other package extending it
        target/app.ap_              compiled resources + assets (Robolectric binary resources)
        target/test-classes/com/android/tools/test_config.properties  (read by Robolectric)
aapt2 (Debian's aapt package) links, as it accepts the attr ids that res/values/public.xml pins.
"""
import glob, io, os, re, shutil, subprocess, sys, zipfile

R_PKG = 'com.c25k.reboot'              # the package the code imports R from
# packages whose R the code reads too, with the same ids (BuildConfig.APPLICATION_ID and the libraries)
EXTRA_R = ['com.c26_2forpink', 'com.cytelix.achievements', 'com.cytelix.rmr', 'com.cytelix.apprater']
OWN_R = {'androidx.cardview'}           # src/main/java/androidx/cardview/R.java is compiled as it is
BASE = os.path.dirname(os.path.abspath(__file__))
T = os.path.join(BASE, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'  # Debian android-framework-res (API 29)
AAPT = shutil.which('aapt') or sys.exit('aapt not found: apt-get install aapt android-framework-res')
AAPT2 = shutil.which('aapt2') or sys.exit('aapt2 not found: apt-get install aapt android-framework-res')
# Public framework attrs newer than API 29 that AAR base resources still name; pinned to their real ids
NEWER_ANDROID_ATTRS = {'lStar': 0x01010647}

def run(cmd):
    p = subprocess.run(cmd, capture_output=True, text=True)
    noise = re.compile(r'ResourceType W .*(entry count inconsistent|beyond type entryCount|larger than entry count)|^warning: Package not found for resource #0101')
    out = '\n'.join(l for l in (p.stdout + p.stderr).splitlines() if l.strip() and not noise.search(l))
    if p.returncode != 0:
        sys.exit('FAILED: %s\n%s' % (' '.join(cmd), out))
    return out

def fresh(d):
    shutil.rmtree(d, ignore_errors=True); os.makedirs(d)
    return d

# ---- 0. stage the sources: everything but the left-out list ------------------------------------------
left_out = (sys.argv[1] if len(sys.argv) > 1 else '').split()
staged = fresh(os.path.join(T, 'staged-src'))
for root in ('src/main/java', 'stubs'):
    for dirpath, _, files in os.walk(os.path.join(BASE, root)):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), BASE)
            if any(rel == p or (p.endswith('/') and rel.startswith(p)) for p in left_out):
                continue
            dst = os.path.join(staged, os.path.relpath(os.path.join(dirpath, f), os.path.join(BASE, root)))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(os.path.join(dirpath, f), dst)

# ---- 1. unzip AARs; library classes go straight into target/classes ------------------------------
aars = [p for p in open(os.path.join(T, 'aars.txt')).read().strip().split(os.pathsep) if p.endswith('.aar')]
classes = fresh(os.path.join(T, 'classes'))  # no class of a file now left out may linger from an earlier build
libs = []  # (name, package, res_dir or None)
for aar in aars:
    name = os.path.basename(aar)[:-4]
    d = fresh(os.path.join(T, 'aar', name))
    with zipfile.ZipFile(aar) as z:
        z.extractall(d, [n for n in z.namelist() if n.startswith('res/') or n in ('AndroidManifest.xml', 'R.txt')])
        jars = [z.read(n) for n in z.namelist() if n == 'classes.jar' or re.match(r'libs/[^/]+\.jar$', n)]
    for data in jars:
        with zipfile.ZipFile(io.BytesIO(data)) as j:
            j.extractall(classes, [n for n in j.namelist() if n != 'META-INF/MANIFEST.MF' and not n.endswith('module-info.class')])
    pkg = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read()).group(1)
    res = os.path.join(d, 'res')
    libs.append((name, pkg, res if os.path.isdir(res) and os.listdir(res) else None))

# ---- 2. make AAR resources digestible for Debian's aapt2 2.19 (they were written for a newer one) --------
dump = run([AAPT, 'dump', 'resources', FRAMEWORK])
FW_ATTRS = set(re.findall(r'spec resource 0x\w+ android:attr/(\w+): flags=0x40000000', dump)) | set(NEWER_ANDROID_ATTRS)
MACRO = re.compile(r'[ \t]*<macro\s+name="([^"]+)"\s*>(.*?)</macro>[ \t]*\n?', re.S)
macros = {}
for _, _, res in libs:
    for f in glob.glob(os.path.join(res or '/nonexistent', 'values*', '*.xml')):
        macros.update((n, b.strip()) for n, b in MACRO.findall(open(f, encoding='utf-8').read()))

def expand_macros(s):
    for _ in range(10):
        s2 = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], s)
        if s2 == s:
            break
        s = s2
    return s

def fix_values(s):
    # android: attrs that API 29's framework-res does not know
    s = re.sub(r'[ \t]*<attr\s+name="android:(\w+)"[^>]*?/>[ \t]*\n?', lambda m: m.group(0) if m.group(1) in FW_ATTRS else '', s)
    s = re.sub(r'[ \t]*<item\s+name="android:(\w+)"[^>]*?(?:/>|(?<!/)>.*?</item>)[ \t]*\n?',
               lambda m: m.group(0) if m.group(1) in FW_ATTRS else '', s, flags=re.S)
    return s

def too_new(dirname):  # res/values-v31 etc.: needs a framework newer than API 29; base dirs are kept
    m = re.search(r'-v(\d+)(?:-|$)', dirname)
    return bool(m) and int(m.group(1)) > 29

flat = fresh(os.path.join(T, 'flat'))
overlays = []
fixed_root = fresh(os.path.join(T, 'aar-res'))
for name, pkg, res in libs:
    if not res:
        continue
    dst = os.path.join(fixed_root, name)
    shutil.copytree(res, dst, ignore=lambda p, names: [n for n in names if p == res and too_new(n)])
    for f in glob.glob(os.path.join(dst, '*', '*.xml')):
        s = o = open(f, encoding='utf-8').read()
        s = expand_macros(MACRO.sub('', s))
        if os.path.basename(os.path.dirname(f)).startswith('values'):
            s = fix_values(s)
        if s != o:
            open(f, 'w', encoding='utf-8').write(s)
    out = os.path.join(flat, name + '.zip')
    run([AAPT2, 'compile', '--dir', dst, '-o', out])
    overlays.append(out)

# ---- 3. a stub "android" package carrying the newer public attrs at their real ids ------------------
stub = fresh(os.path.join(T, 'android-stub'))
os.makedirs(os.path.join(stub, 'res', 'values'))
open(os.path.join(stub, 'AndroidManifest.xml'), 'w').write(
    '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
open(os.path.join(stub, 'res', 'values', 'public.xml'), 'w').write('<resources>\n' + ''.join(
    '  <attr name="%s" format="float"/>\n  <public type="attr" name="%s" id="0x%08x"/>\n' % (n, n, i)
    for n, i in NEWER_ANDROID_ATTRS.items()) + '</resources>\n')
run([AAPT, 'package', '-f', '-x', '-M', os.path.join(stub, 'AndroidManifest.xml'), '-S', os.path.join(stub, 'res'),
     '-F', os.path.join(stub, 'stub.apk')])

# ---- 4. aapt2: AAR res in dependency order, the app's res last (it wins) ----------------------------
app_flat = os.path.join(flat, 'app.zip')
run([AAPT2, 'compile', '--dir', os.path.join(BASE, 'src', 'main', 'res'), '-o', app_flat])
gen = fresh(os.path.join(T, 'generated-sources', 'r'))
manifest = os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml')
cmd = [AAPT2, 'link', '--auto-add-overlay', '--no-version-vectors', '--manifest', manifest,
       '-I', os.path.join(stub, 'stub.apk'), '-I', FRAMEWORK, '--java', gen, '--custom-package', R_PKG,
       '-o', os.path.join(T, 'app.ap_')]
for o in overlays + [app_flat]:
    cmd += ['-R', o]
assets = os.path.join(BASE, 'src', 'main', 'assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
out = run(cmd)
if out:
    print(out)

# ---- 5. R classes: the app's R (non-final nested classes) + one tiny R per other package extending it --
app_r = os.path.join(gen, *R_PKG.split('.'), 'R.java')
src = open(app_r, encoding='utf-8').read()
kinds = re.findall(r'public static final class (\w+) \{', src)
src = re.sub(r'/\*\*.*?\*/\s*', '', src, flags=re.S)  # the javadoc is most of the file; kotlinc parses it all
open(app_r, 'w', encoding='utf-8').write(re.sub(r'public static final class (\w+) \{', r'public static class \1 {', src))
for pkg in sorted(({p for _, p, _ in libs} | set(EXTRA_R)) - {R_PKG} - OWN_R):
    d = os.path.join(gen, *pkg.split('.')); os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w').write('package %s;\n\npublic final class R {\n%s}\n' % (pkg, ''.join(
        '  public static final class %s extends %s.R.%s {}\n' % (k, R_PKG, k) for k in kinds)))

# ---- 6. tell Robolectric where the manifest and the resource apk are --------------------------------
cfg = os.path.join(T, 'test-classes', 'com', 'android', 'tools'); os.makedirs(cfg, exist_ok=True)
open(os.path.join(cfg, 'test_config.properties'), 'w').write(
    'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' % (
        manifest, os.path.join(T, 'app.ap_'), R_PKG))
print('android-res: %d AARs, %d resource dirs, %d sources left out' % (len(libs), len(overlays), len(left_out)))
