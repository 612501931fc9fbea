#!/usr/bin/env python3
"""Build step for Maven (run in generate-sources / generate-test-sources).

main: unpacks the classes of every AAR in target/aar/main into target/classes, rewrites two aapt2-isms
      in the AARs' resources, and runs Debian's aapt over src/main/res and every AAR's res: R.java for the
      app and each library package (final ids) and the resource APK that Robolectric loads.
test: unpacks the classes of the test-only AARs (those in target/aar/test but not in target/aar/main)
      into target/test-classes.
"""
import os, re, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unpack_classes(aar, out):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or re.match(r'libs/[^/]+\.jar$', name):
                with z.open(name) as inner, zipfile.ZipFile(inner) as jar:
                    for entry in jar.infolist():
                        if not entry.is_dir() and not entry.filename.startswith('META-INF/'):
                            jar.extract(entry, out)


def library_res(aar, out):
    """Unpacks res/ and the manifest of an AAR; returns (res dir, package) or None."""
    name = os.path.splitext(os.path.basename(aar))[0]
    dest = os.path.join(out, name)
    with zipfile.ZipFile(aar) as z:
        files = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
        if not files:
            return None
        z.extractall(dest, files + ['AndroidManifest.xml'])
    for root, _, names in os.walk(os.path.join(dest, 'res')):
        for n in names:
            if root.split(os.sep)[-1].startswith('values') and n.endswith('.xml'):
                path = os.path.join(root, n)
                text = open(path, encoding='utf-8').read()
                fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                fixed = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                               lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), fixed)
                if fixed != text:
                    open(path, 'w', encoding='utf-8').write(fixed)
    manifest = open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8').read()
    return os.path.join(dest, 'res'), re.search(r'package="([^"]+)"', manifest).group(1)


def main(mode, target, basedir):
    aars = os.path.join(target, 'aar', mode)
    files = sorted(os.path.join(aars, f) for f in os.listdir(aars) if f.endswith('.aar')) if os.path.isdir(aars) else []
    if mode == 'test':
        main_aars = set(os.listdir(os.path.join(target, 'aar', 'main')))
        for aar in files:
            if os.path.basename(aar) not in main_aars:
                unpack_classes(aar, os.path.join(target, 'test-classes'))
        return
    for aar in files:
        unpack_classes(aar, os.path.join(target, 'classes'))
    libs = [r for r in (library_res(a, os.path.join(target, 'aar', 'res')) for a in files) if r]
    gen = os.path.join(target, 'generated-sources', 'r')
    os.makedirs(gen, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(basedir, 'src', 'main', 'AndroidManifest.xml'), '-I', FRAMEWORK,
           '-S', os.path.join(basedir, 'src', 'main', 'res')]
    for res, _ in libs:
        cmd += ['-S', res]
    packages = sorted({p for _, p in libs} - {'com.example.mofajingling'})
    cmd += ['-J', gen, '--extra-packages', ':'.join(packages), '-F', os.path.join(target, 'resources.ap_')]
    subprocess.run(cmd, check=True)


if __name__ == '__main__':
    main(*sys.argv[1:4])
