https://images.example/imagestatus/pictures/love-1.png
https://images.example/imagestatus/pictures/love-2.png
